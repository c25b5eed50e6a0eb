/*
 * Builds the fixed three-byte K request (STX 2, 'K', ETX 3) as a new array on every call.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

//程序版本信息请求
public class KReqVO {
    private static final int LEN = 3;

    byte[] packet;

    public KReqVO() {
    }

    public byte[] getPacket() {
        // stx + cmd + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'K';
        packet[2] = 3;
        return packet;
    }
}
