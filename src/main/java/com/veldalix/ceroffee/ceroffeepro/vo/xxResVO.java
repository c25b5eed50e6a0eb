/*
 * Parses a 14-byte reply laid out like the xxReqVO frame. init checks for STX at 0 and ETX at 13,
 * then slices stx, cmd, opMode (2 bytes), rpTemp (3), the 4-byte field at 7, bcc and etx into
 * strings. If a check fails, it returns false and assigns nothing.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class xxResVO extends BaseVO {
    String opMode;
    String rpTemp;
    String hdTemp;

    private static final int MAX_LEN = 14;

    public xxResVO() {

    }

    @Override
    public boolean init(byte[] input) {
        // An empty or null input throws instead of returning false, because this read of index 0
        // comes first.
        if(input[0] != 0X02) return false;
        if(input[13] != 0X03) return false;
        // Slices are consecutive and end at index 13, which the ETX check also reads, so the
        // input needs at least 14 bytes.
        stx = new String(input, 0, 1);
        cmd = new String(input, 1, 1);
        opMode = new String(input, 2, 2);
        rpTemp = new String(input, 4, 3);
        hdTemp = new String(input, 7, 4);
        bcc = new String(input, 11, 2);
        etx = new String(input, 13, 1);
        return true;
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

    public String getHdTemp() {
        return hdTemp;
    }

    public void setHdTemp(String hdTemp) {
        this.hdTemp = hdTemp;
    }
}
