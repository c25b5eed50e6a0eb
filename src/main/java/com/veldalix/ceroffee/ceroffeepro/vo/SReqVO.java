/*
 * Builds the 3-byte S request: STX (2), 'S', ETX (3), with no payload.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class SReqVO {

    private final static int LEN = 3;      // 数据包长度
    byte[] packet;

    public byte[] getPacket(){
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'S';
        packet[2] = 3;
        return packet;
    }
}
