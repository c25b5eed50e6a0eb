/*
 * Parses the reply to 'D', which carries four program-data blocks, each handed to its own
 * ProgDataVO (FS, CS, 01, 02). init takes the block size from progFS and checks STX and the
 * derived ETX position. It then steps a cursor through block and CR pairs before reading the bcc
 * pair and ETX. Each ProgDataVO.init has to report exactly the block size, or parsing stops with
 * false.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class DResVO extends BaseVO {

    /**
     * Total frame length, recomputed by each init; it is 0 before the first call and is used only
     * to find the ETX byte.
     */
    private int MAX_LEN = 0;

    ProgDataVO progFS  = new ProgDataVO();
    ProgDataVO progCS = new ProgDataVO();
    ProgDataVO prog01 = new ProgDataVO();
    ProgDataVO prog02 = new ProgDataVO();


    public ProgDataVO getProgFS() {
        return progFS;
    }

    public void setProgFS(ProgDataVO progFS) {
        this.progFS = progFS;
    }

    public ProgDataVO getProgCS() {
        return progCS;
    }

    public void setProgCS(ProgDataVO progCS) {
        this.progCS = progCS;
    }

    public ProgDataVO getProg01() {
        return prog01;
    }

    public void setProg01(ProgDataVO p1) {
        this.prog01 = p1;
    }

    public ProgDataVO getProg02() {
        return prog02;
    }

    public void setProg02(ProgDataVO prog02) {
        this.prog02 = prog02;
    }


    public DResVO() {
    }

    @Override
    public boolean init(byte[] data) {

        int pSize = progFS.getMaxLen();
        // Two header bytes, four blocks each followed by a CR, two bcc bytes and ETX; with a block
        // size of 10 that is 2 + 4 × 11 + 2 + 1 = 49, so ETX must be at index 48.
        MAX_LEN = 2 + pSize + 1 + pSize + 1 + pSize + 1 + pSize + 1 + 2 + 1;

        if (data[0] != 0x02) {      //STX
            return false;
        }

        // data must hold at least MAX_LEN bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException here rather than returning false.
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);

        int cursorIndex = 2;

        byte[] progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, pSize);
        int parsedLen = progFS.init(progData);
        // Any other count would shift every later offset away from the CR separators, so the frame
        // is rejected.
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        // The remaining blocks reuse the size read from progFS, so all four ProgDataVO objects
        // must agree on it.
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = progCS.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


     //P01
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog01.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P02
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog02.init(progData);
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

        // After four full blocks cursorIndex equals MAX_LEN - 1, so this reads the byte already
        // checked as ETX.
        etx = new String(data, cursorIndex, 1);

        return true;
    }
}
