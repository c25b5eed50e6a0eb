/*
 * Builds a fixed 4-byte request: STX, command byte 0x67, the progLocation byte copied as is, then
 * ETX. After the no-arg constructor progLocation is 0, so byte 2 is 0x00.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class ggReqVO {
    byte[] packet;
    private static final int LEN = 4;
    byte progLocation;

    public ggReqVO() {

    }

    public ggReqVO(byte prog) {
        this.progLocation = prog;
    }

    public byte getProgLocation() {
        return progLocation;
    }

    public void setProgLocation(byte progLocation) {
        this.progLocation = progLocation;
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x67;
        packet[2] = progLocation;
        packet[3] = 0x03;
        return packet;
    }
}
