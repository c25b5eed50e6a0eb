/*
 * Builds the six-byte 'G' request that names one program: STX, 'G', the program ID byte, "00" for
 * bcc, then ETX.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class GReqVO {

    private static final int LEN = 6;

    byte[] packet;

    //请求程序的ID
    byte prog;

    public GReqVO() {
    }

    public GReqVO(byte prog) {
        this.prog = prog;
    }

    public byte getProg() {
        return prog;
    }

    public void setProg(byte prog) {
        this.prog = prog;
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 'G';
        packet[2] = prog;
        byte[] bcc = "00".getBytes();    //bcc
        System.arraycopy(bcc, 0, packet, 3, bcc.length);

        packet[5] = 0x03;

        return packet;
    }
}
