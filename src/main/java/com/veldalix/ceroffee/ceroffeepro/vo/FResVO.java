/*
 * Parses the reply to 'F' into program-data blocks 07 through 10 using four ProgDataVO objects.
 * init takes the block length from prog07 and verifies STX and the ETX position derived from it.
 * It then reads block, CR, block, CR and so on, failing with false at the first wrong separator or
 * wrong block length. stx and cmd are already set when a later check fails.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class FResVO extends BaseVO {

    /**
     * Holds the computed frame length; it stays 0 until init runs.
     */
    private int MAX_LEN = 0;


    ProgDataVO prog07 = new ProgDataVO();
    ProgDataVO prog08 = new ProgDataVO();
    ProgDataVO prog09 = new ProgDataVO();
    ProgDataVO prog10 = new ProgDataVO();

    public ProgDataVO getProg07() {
        return prog07;
    }

    public void setProg07(ProgDataVO p7) {
        this.prog07 = p7;
    }

    public ProgDataVO getProg08() {
        return prog08;
    }

    public void setProg08(ProgDataVO prog08) {
        this.prog08 = prog08;
    }

    public ProgDataVO getProg09() {
        return prog09;
    }

    public void setProg09(ProgDataVO prog09) {
        this.prog09 = prog09;
    }

    public ProgDataVO getProg10() {
        return prog10;
    }

    public void setProg10(ProgDataVO prog10) {
        this.prog10 = prog10;
    }

    public FResVO() {
    }

    @Override
    public boolean init(byte[] data) {

        int pSize = prog07.getMaxLen();
        // Example with block length 12: 2 + 4 × (12 + 1) + 2 + 1 = 57, so the ETX check reads
        // index 56.
        MAX_LEN = 2 + pSize + 1 + pSize + 1 + pSize + 1 + pSize + 1 + 2  + 1;

        if (data[0] != 0x02) {      //STX
            return false;
        }

        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);

        int cursorIndex = 2;
        byte[] progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        int parsedLen = prog07.init(progData);
        // prog07.init must report exactly pSize consumed; any other count would shift every later
        // offset away from the CR separators.
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        progData = new byte[pSize];
        // prog08 and the later blocks reuse the size taken from prog07, so all four ProgDataVO
        // objects have to agree on their length.
        System.arraycopy(data, cursorIndex, progData, 0, pSize);
        parsedLen = prog08.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P09
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = prog09.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P10
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog10.init(progData);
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

        // etx is taken from cursorIndex, which equals MAX_LEN - 1 after four full blocks, so it
        // repeats the byte checked at the start.
        etx = new String(data, cursorIndex, 1);

        return true;
    }
}
