/*
 * Parses the reply to 'H', which carries program-data blocks 11 to 14. The frame length is derived
 * from prog11's block size and STX and ETX are checked first. Each block is then copied out and
 * passed to its ProgDataVO, with a CR required after it. A false return can leave earlier blocks
 * already parsed into their objects.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class HResVO extends BaseVO {

    private int MAX_LEN = 0;


    ProgDataVO prog11 = new ProgDataVO();
    ProgDataVO prog12 = new ProgDataVO();
    ProgDataVO prog13 = new ProgDataVO();
    ProgDataVO prog14 = new ProgDataVO();

    public ProgDataVO getProg11() {
        return prog11;
    }

    public void setProg11(ProgDataVO p11) {
        this.prog11 = p11;
    }

    public ProgDataVO getProg12() {
        return prog12;
    }

    public void setProg12(ProgDataVO prog12) {
        this.prog12 = prog12;
    }

    public ProgDataVO getProg13() {
        return prog13;
    }

    public void setProg13(ProgDataVO prog13) {
        this.prog13 = prog13;
    }

    public ProgDataVO getProg14() {
        return prog14;
    }

    public void setProg14(ProgDataVO prog14) {
        this.prog14 = prog14;
    }

    public HResVO() {
    }

    @Override
    public boolean init(byte[] data) {

        int pSize = prog11.getMaxLen();
        // Layout sum: STX and cmd, four blocks plus one CR each, the bcc pair, and ETX. For a
        // block size of 5 this is 2 + 24 + 2 + 1 = 29, with ETX at 28.
        MAX_LEN = 2 + pSize + 1 + pSize + 1 + pSize + 1 + pSize + 1 + 2 + 1;

        if (data[0] != 0x02) {      //STX
            return false;
        }

        // data shorter than MAX_LEN makes this index throw ArrayIndexOutOfBoundsException.
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);

        int cursorIndex = 2;
        // A fresh array per block lets ProgDataVO.init read its bytes from offset 0.
        byte[] progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        int parsedLen = prog11.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        // First separator: with block size 5 it is at index 7, and prog12 begins at index 8.
        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, pSize);
        parsedLen = prog12.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P13
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = prog13.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P14
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog14.init(progData);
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
