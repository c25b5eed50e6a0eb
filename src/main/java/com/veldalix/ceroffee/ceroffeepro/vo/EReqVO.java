/*
 * Builds the five-byte 'E' request with no payload: STX, 'E', the characters "00" at indexes 2 and
 * 3, and ETX at 4.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class EReqVO {

    private static final int LEN = 5;

    byte[] packet;

    public EReqVO() {
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 'E';
        byte[] bcc = "00".getBytes();    //bcc
        System.arraycopy(bcc, 0, packet, 2, bcc.length);

        packet[4] = 0x03;

        return packet;
    }
}
