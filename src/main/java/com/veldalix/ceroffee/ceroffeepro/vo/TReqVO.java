/*
 * Builds the 5-byte T request: STX (2), 'T', the two characters "00", then ETX (3).
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class TReqVO {
    private final static int LEN = 5;
    byte[] packet;

    public byte[] getPacket(){
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'T';
        // The two characters fill bytes 2 and 3, between the command and ETX.
        byte[] interval = "00".getBytes();
        System.arraycopy(interval, 0, packet, 2, interval.length);
        packet[4] = 3;
        return packet;
    }
}
