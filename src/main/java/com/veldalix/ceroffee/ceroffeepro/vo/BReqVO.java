/*
 * Builds the five-byte 'B' request: STX, 'B', the two characters "00" in the bcc slot, and ETX.
 * Each getPacket call allocates a fresh array and also keeps it in packet.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class BReqVO {

    private static final int LEN = 5;

    byte[] packet;

    public BReqVO() {
    }

    public byte[] getPacket() {
        packet = new byte[LEN];

        packet[0] = 0x02;
        packet[1] = 'B';
        byte[] bcc = "00".getBytes();    //bcc
        System.arraycopy(bcc, 0, packet, 2, bcc.length);
        packet[4] = 0x03;

        return packet;
    }
}
