/*
 * Builds the 4-byte R request: STX (2), 'R', the program slot byte, then ETX (3).
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class RReqVO{

    byte progLocation;       /*程序配置位号*/
    private final static int LEN = 4;              // 数据包长度
    byte[] packet;

    public RReqVO(){

    }

    public RReqVO(byte location) {
        this.progLocation = location;
    }

    public byte getProgLocation() {
        return progLocation;
    }

    public void setProgLocation(byte progLocation) {
        this.progLocation = progLocation;
    }

    public byte[] getPacket(){
        // A new array on each call replaces the previous packet.
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'R';
        packet[2] = progLocation;
        packet[3] = 3;
        return packet;
    }
}
