/*
 * Builds a fixed 4-byte request: STX, command byte 0x68, 0x31 when flag is true or 0x30 when it is
 * false, then ETX. flag is false by default after the no-arg constructor. Each call allocates a
 * new array.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class hhReqVO {
    byte[] packet;
    private static final int LEN = 4;
    boolean flag;

    public hhReqVO() {

    }

    public hhReqVO(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x68;
        if(flag) {
            packet[2] = 0x31;
        } else {
            packet[2] = 0x30;
        }
        packet[3] = 0x03;
        return packet;
    }
}
