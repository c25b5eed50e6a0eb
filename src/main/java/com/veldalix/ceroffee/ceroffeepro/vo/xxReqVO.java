/*
 * Builds a 14-byte request from three string fields. The frame is STX, command byte 0x78, opMode
 * in 2 bytes, rpTemp in 3, hdTime in 4, the characters "00", then ETX. getPacket rewrites each
 * field in place, so after a call the getters return the padded values.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class xxReqVO {
    byte[] packet;
    private static final int LEN = 14;
    private Debug DEBUG = new Debug();
    String opMode;
    String rpTemp;
    String hdTime;

    public xxReqVO() {

    }

    public xxReqVO(String op, String rpTemp, String hp) {
        this.opMode = op;
        this.rpTemp = rpTemp;
        this.hdTime = hp;
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        this.opMode = opMode;
    }

    public String getRpTemp() {
        return rpTemp;
    }

    public void setRpTemp(String rpTemp) {
        this.rpTemp = rpTemp;
    }

    public String getHdTime() {
        return hdTime;
    }

    public void setHdTime(String hdTime) {
        this.hdTime = hdTime;
    }

    public byte[] getPacket() {
        packet = new byte[LEN];
        packet[0] = 0x02;
        packet[1] = 0x78;
        // Left-pad each field with '0' to its fixed width
        if(opMode == null || opMode.length() != 2) {
            opMode = String.format("%2s", opMode);
        }
        // Every space becomes '0', not just the padding. For example, "5" becomes " 5" and then
        // "05", and an input of "1 " becomes "10".
        opMode = opMode.replaceAll(" ", "0");
        System.arraycopy(opMode.getBytes(), 0, packet, 2, 2);

        if(rpTemp == null || rpTemp.length() != 3) {
            rpTemp = String.format("%3s", rpTemp);
        }
        rpTemp = rpTemp.replaceAll(" ", "0");
        // String.format never truncates, so the copy keeps only the leading bytes of a longer
        // value. For example, rpTemp "1234" stays "1234" and only "123" reaches bytes 4 to 6.
        System.arraycopy(rpTemp.getBytes(), 0, packet, 4, 3);

        if(hdTime == null || hdTime.length() != 4) {
            hdTime = String.format("%4s", hdTime);
        }
        hdTime = hdTime.replaceAll(" ", "0");
        System.arraycopy(hdTime.getBytes(), 0, packet, 7, 4);

        // Bytes 11 and 12 are always the characters "00", at the same offsets where xxResVO reads
        // bcc.
        String temp = "00";
        System.arraycopy(temp.getBytes(), 0, packet, 11, 2);
        packet[13] = 0x03;
        return packet;
    }
}
