/*
 * Builds a request with command byte 0x64. When flag is false, the default, the frame is 3 bytes:
 * [STX, 0x64, ETX]. When flag is true, the frame is 4 bytes with 0x73 inserted at index 2 before
 * ETX.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class ddReqVO {
    byte[] packet;
    private int LEN = 0;
    boolean flag;

    public ddReqVO() {

    }

    public ddReqVO(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public byte[] getPacket() {
        if(flag) {
            LEN = 4;
        } else {
            LEN = 3;
        }
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x64;
        int i = 2;
        if(flag) {
            packet[2] = 0x73;
            i = 3;
        }
        packet[i] = 0x03;
        return packet;
    }
}
