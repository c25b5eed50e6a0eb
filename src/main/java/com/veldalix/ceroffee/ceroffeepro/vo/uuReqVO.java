/*
 * Builds a fixed 3-byte request that carries no payload: STX, command byte 0x75, then ETX.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class uuReqVO {
    byte[] packet;
    private static final int LEN = 3;

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x75;
        packet[2] = 0x03;
        return packet;
    }
}
