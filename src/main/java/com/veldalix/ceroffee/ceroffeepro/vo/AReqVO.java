/*
 * Builds the three-byte 'A' request frame: STX 0x02, the command letter 'A', then ETX 0x03, with
 * no bcc bytes between them.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class AReqVO {

    private static final int LEN = 3;

    byte[] packet;

    public AReqVO() {
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 'A';
        packet[2] = 0x03;
        return packet;
    }

}
