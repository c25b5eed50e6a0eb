/*
 * Builds a four-byte M request that carries the caller's action byte between the 'M' command and
 * ETX; each getPacket call makes a new array.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

//豆子等信息请求
public class MReqVO {
    private static final int LEN = 4;

    byte action;
    byte[] packet;

    public MReqVO(byte action) {
        this.action = action;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public byte[] getPacket() {
        // stx + cmd + action + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'M';
        packet[2] = action;
        packet[3] = 3;
        return packet;
    }
}
