/*
 * Parses the reply to 'I' into program-data blocks 15 to 18, one ProgDataVO each. A cursor starts
 * after the command letter and moves past each block by the length its init reports and past one
 * CR separator. The two bcc bytes and ETX are read after that. The block size from prog15 governs
 * all four blocks and the overall frame length.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class IResVO extends BaseVO {

    private int MAX_LEN = 0;


    ProgDataVO prog15 = new ProgDataVO();
    ProgDataVO prog16 = new ProgDataVO();
    ProgDataVO prog17 = new ProgDataVO();
    ProgDataVO prog18 = new ProgDataVO();

    public ProgDataVO getProg15() {
        return prog15;
    }

    public void setProg15(ProgDataVO p15) {
        this.prog15 = p15;
    }

    public ProgDataVO getProg16() {
        return prog16;
    }

    public void setProg16(ProgDataVO p16) {
        this.prog16 = p16;
    }

    public ProgDataVO getProg17() {
        return prog17;
    }

    public void setProg17(ProgDataVO prog17) {
        this.prog17 = prog17;
    }

    public ProgDataVO getProg18() {
        return prog18;
    }

    public void setProg18(ProgDataVO prog18) {
        this.prog18 = prog18;
    }

    public IResVO() {
    }

    @Override
    public boolean init(byte[] data) {

        int pSize = prog15.getMaxLen();
        // Sum of STX, cmd, four (block + CR) units, two bcc bytes and ETX; with a block size of 20
        // it is 2 + 84 + 3 = 89.
        MAX_LEN = 2 + pSize + 1 + pSize + 1 + pSize + 1 + pSize + 1 + 2 + 1;

        if (data[0] != 0x02) {      //STX
            return false;
        }

        // Checked before any field is set, so a wrong ETX leaves the object untouched; data must
        // reach index MAX_LEN - 1 or this throws.
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);

        int cursorIndex = 2;
        byte[] progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, pSize);
        int parsedLen = prog15.init(progData);
        // Stops at the first block whose parsed length differs from pSize, before the cursor is
        // stepped.
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        // With block size 20 this CR is at index 22, and prog16 starts at 23.
        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog16.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P17
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = prog17.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P18
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = prog18.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        //bcc
        bcc = new String(data, cursorIndex, 2); //两字节bcc
        cursorIndex += 2;

        etx = new String(data, cursorIndex, 1);

        return true;
    }
}
