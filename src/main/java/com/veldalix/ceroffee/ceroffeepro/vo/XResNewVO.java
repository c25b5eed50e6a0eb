/*
 * Parses a fixed 32-byte reply frame into string fields through init. When the length check, the
 * leading STX check or the trailing ETX check fails, init returns false and leaves every field
 * untouched. The getters return the raw slices unchanged, and nothing here converts them to
 * numbers, so callers parse the digits themselves. The setters only overwrite the cached strings
 * and never rebuild or re-check the frame.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class XResNewVO extends BaseVO {
    String opMode;
    String phTemp;
    String phHoldTime;
    String rp01HP;
    String rpTemp;
    String rpHeater;
    String hdTemp;
    String hdHeater;
    String triggerTemp;
    Debug DEBUG = new Debug();

    private static final int MAX_LEN = 30;

    public XResNewVO() {

    }

    @Override
    public boolean init(byte[] input) {
        // Rejects the frame unless it holds at least 32 bytes, byte 0 is STX and byte 31 is ETX;
        // on false, no field is assigned.
        if(input.length < 32) return false;
        if(input[0] != 0X02) return false;
        if(input[31] != 0X03) return false;
        // The slices run back to back with no gaps, and their widths add up to the frame size:
        // 1+1+2+3+4+3+3+3+3+3+3+2+1 = 32. Each offset is the previous offset plus its width. For
        // example, phHoldTime starts at 7 and ends at 10, so rp01HP starts at 11.
        stx = new String(input, 0, 1);
        cmd = new String(input, 1, 1);
        opMode = new String(input, 2, 2);
        phTemp = new String(input, 4, 3);
        phHoldTime = new String(input, 7, 4);
        // This 3-byte field at offset 11 puts every later slice 3 bytes further along than in
        // XResVO's 29-byte layout. Adding or widening a field means shifting all the following
        // offsets and the ETX index together.
        rp01HP = new String(input, 11, 3);
        rpTemp = new String(input, 14, 3);
        rpHeater = new String(input, 17, 3);
        hdTemp = new String(input, 20, 3);
        hdHeater = new String(input, 23, 3);
        triggerTemp = new String(input, 26, 3);
        // The two bcc characters are only copied out here, and this method does not compare them
        // with the rest of the frame.
        bcc = new String(input, 29, 2);
        etx = new String(input, 31, 1);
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

    public String getRp01HP() {
        return rp01HP;
    }

    public void setRp01HP(String rp01HP) {
        this.rp01HP = rp01HP;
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
