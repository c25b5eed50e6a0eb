/*
 * Builds the five-byte 'D' request: STX, 'D', the characters "00" for bcc, and ETX. A new array is
 * created on every getPacket call.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class DReqVO {

    private static final int LEN = 5;

    byte[] packet;

    public DReqVO() {
    }

    public byte[] getPacket() {
        packet = new byte[LEN];

        packet[0] = 0x02;
        packet[1] = 'D';
        byte[] bcc = "00".getBytes();    //bcc
        System.arraycopy(bcc, 0, packet, 2, bcc.length);
        packet[4] = 0x03;

        return packet;
    }

}
