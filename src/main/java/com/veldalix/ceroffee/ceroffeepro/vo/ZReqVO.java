/*
 * Builds a fixed 5-byte request: STX, command byte 0x5A, the characters "00" encoded with the
 * default charset, then ETX at index 4. Each call allocates a fresh array.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class ZReqVO {
    byte[] packet;
    private static final int LEN = 5;

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x5A;
        byte[] tempData = "00".getBytes();
        System.arraycopy(tempData, 0, packet, 2, tempData.length);
        packet[LEN -1] = 0x03;
        return packet;
    }
}
