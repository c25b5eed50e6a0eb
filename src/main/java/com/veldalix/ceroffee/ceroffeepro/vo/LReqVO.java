/*
 * Builds the fixed three-byte L request (STX 2, 'L', ETX 3) as a new array on every call.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

//从机软件版本信息请求
public class LReqVO {
    private static final int LEN = 3;

    byte[] packet;

    public LReqVO() {
    }

    public byte[] getPacket() {
        // stx + cmd + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'L';
        packet[2] = 3;
        return packet;
    }
}
