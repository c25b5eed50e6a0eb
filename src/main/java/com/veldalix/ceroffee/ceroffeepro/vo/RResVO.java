/*
 * Unwraps a 294-byte response. It checks the STX and ETX bytes, then copies the 288 profile bytes
 * after the command byte into ProgData2VO.init. After that it reads the slot number, two BCC bytes
 * and ETX. It returns false if either frame byte or the parsed profile length is wrong.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class RResVO extends BaseVO{

    ProgData2VO prog;
    byte progLocation;
    private int MAX_LEN = 0;

    {
        // Created up front so init can ask it for getMaxLen before any setProg call.
        prog = new ProgData2VO();
    }

    public ProgData2VO getProg() {
        return prog;
    }

    public void setProg(ProgData2VO prog) {
        this.prog = prog;
    }

    public byte getProgLocation() {
        return progLocation;
    }

    public void setProgLocation(byte progLocation) {
        this.progLocation = progLocation;
    }

    @Override
    public boolean init(byte[] data) {
        int start = 0;
        int maxLen = prog.getMaxLen();
        // 288 profile bytes, plus STX and command (2), plus slot, two BCC bytes and ETX (4), gives
        // 294, so the ETX check reads index 293.
        MAX_LEN = maxLen + 2 + 4;

        if(data[start] != 2) {
            return false;
        }
        if(data[MAX_LEN - 1] != 3) {
            return false;
        }

        stx = new String(data, start, 1);
        start++;
        cmd = new String(data, start, 1);
        start++;

        byte[] buffer = new byte[maxLen];
        System.arraycopy(data, start, buffer, 0, maxLen);
        int byteInit = prog.init(buffer);

        // ProgData2VO.init returns 0 for null, so only a full 288-byte parse passes; the slot then
        // sits at index 290.
        if(byteInit != maxLen) {
            return false;
        } else {
            start+=byteInit;
        }

        progLocation = data[start];
        start++;

        bcc = new String(data, start, 2);
        start+=2;
        etx = new String(data, start, 1);

        return true;
    }

    @Override
    public String toString() {
        return "RResVO{" +
                "stx='" + stx + '\'' +
                ", cmd='" + cmd + '\'' +
                ", bcc='" + bcc + '\'' +
                ", etx='" + etx + '\'' +
                ", prog=" + prog +
                ", progLocation=" + progLocation +
                '}';
    }
}
