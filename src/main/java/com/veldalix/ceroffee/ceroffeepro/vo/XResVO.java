/*
 * Parses a 29-byte reply frame into string fields through init, which returns false and assigns no
 * field when byte 0 is not STX or byte 28 is not ETX. Unlike XResNewVO, it has no 3-byte field at
 * offset 11, so every slice from rpTemp onward starts 3 bytes earlier. The getters return the raw
 * slices, and the setters change only the cached strings.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class XResVO extends BaseVO {
    String opMode;
    String phTemp;
    String phHoldTime;
    String rpTemp;
    String rpHeater;
    String hdTemp;
    String hdHeater;
    String triggerTemp;
    Debug DEBUG = new Debug();

    private static final int MAX_LEN = 30;

    public XResVO() {

    }

    @Override
    public boolean init(byte[] input) {
        // Rejects the frame unless byte 0 is STX and byte 28 is ETX; on false, no field is
        // assigned.
        if(input[0] != 0X02) return false;
        // There is no length check, so an input shorter than 29 bytes throws
        // ArrayIndexOutOfBoundsException here instead of returning false. An empty array throws at
        // index 0.
        if(input[28] != 0X03) return false;
        // The widths 1+1+2+3+4+3+3+3+3+3+2+1 add up to 29, so the last slice ends exactly at the
        // ETX index 28.
        stx = new String(input, 0, 1);
        cmd = new String(input, 1, 1);
        opMode = new String(input, 2, 2);
        phTemp = new String(input, 4, 3);
        phHoldTime = new String(input, 7, 4);
        rpTemp = new String(input, 11, 3);
        rpHeater = new String(input, 14, 3);
        hdTemp = new String(input, 17, 3);
        hdHeater = new String(input, 20, 3);
        triggerTemp = new String(input, 23, 3);
        bcc = new String(input, 26, 2);
        etx = new String(input, 28, 1);
        return true;
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        this.opMode = opMode;
    }

    public String getPhTemp() {
        return phTemp;
    }

    public void setPhTemp(String phTemp) {
        this.phTemp = phTemp;
    }

    public String getPhHoldTime() {
        return phHoldTime;
    }

    public void setPhHoldTime(String phHoldTime) {
        this.phHoldTime = phHoldTime;
    }

    public String getRpTemp() {
        return rpTemp;
    }

    public void setRpTemp(String rpTemp) {
        this.rpTemp = rpTemp;
    }

    public String getRpHeater() {
        return rpHeater;
    }

    public void setRpHeater(String rpHeater) {
        this.rpHeater = rpHeater;
    }

    public String getHdTemp() {
        return hdTemp;
    }

    public void setHdTemp(String hdTemp) {
        this.hdTemp = hdTemp;
    }

    public String getHdHeater() {
        return hdHeater;
    }

    public void setHdHeater(String hdHeater) {
        this.hdHeater = hdHeater;
    }

    public String getTriggerTemp() {
        return triggerTemp;
    }

    public void setTriggerTemp(String triggerTemp) {
        this.triggerTemp = triggerTemp;
    }
}
