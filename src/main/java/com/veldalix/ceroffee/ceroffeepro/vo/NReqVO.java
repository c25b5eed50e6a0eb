package com.veldalix.ceroffee.ceroffeepro.vo;

//Application 信息请求
public class NReqVO {
    private static final int LEN = 3;

    byte[] packet;

    public NReqVO() {
    }

    public byte[] getPacket() {
        // stx + cmd + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'N';
        packet[2] = 3;
        return packet;
    }
}
