package com.veldalix.ceroffee.ceroffeepro.vo;

//运行信息请求
public class OReqVO {
    private static final int LEN = 3;

    byte[] packet;

    public OReqVO() {
    }

    public byte[] getPacket() {
        // stx + cmd + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'O';
        packet[2] = 3;
        return packet;
    }
}
