/*
 * Parses the reply to 'E', which holds program-data blocks 03 to 06, each handed to its own
 * ProgDataVO. The block size comes from prog03 and is applied to all four blocks. A CR (0x0D) must
 * follow each block, and a cursor advances by the length each ProgDataVO.init reports. Any
 * mismatch in framing or block length ends parsing with false.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class EResVO extends BaseVO {


    private int MAX_LEN = 0;            //由程序数据长度计算得出的总长度


    ProgDataVO prog03 = new ProgDataVO();
    ProgDataVO prog04 = new ProgDataVO();
    ProgDataVO prog05 = new ProgDataVO();
    ProgDataVO prog06 = new ProgDataVO();

    public ProgDataVO getProg03() {
        return prog03;
    }

    public void setProg03(ProgDataVO p3) {
        this.prog03 = p3;
    }

    public ProgDataVO getProg04() {
        return prog04;
    }

    public void setProg04(ProgDataVO prog04) {
        this.prog04 = prog04;
    }

    public ProgDataVO getProg05() {
        return prog05;
    }

    public void setProg05(ProgDataVO prog05) {
        this.prog05 = prog05;
    }

    public ProgDataVO getProg06() {
        return prog06;
    }

    public void setProg06(ProgDataVO prog06) {
        this.prog06 = prog06;
    }

    public EResVO() {
    }

    @Override
    public boolean init(byte[] data) {
        int pSize = prog03.getMaxLen();
        // Frame size is two header bytes, four blocks each trailed by a CR, two bcc bytes and ETX;
        // a block size of 8 gives 2 + 4 × 9 + 2 + 1 = 41, putting ETX at index 40.
        MAX_LEN = 2 + pSize + 1 + pSize + 1 + pSize + 1 + pSize + 1 + 2 + 1;

        if (data[0] != 0x02) {      //STX
            return false;
        }

        // Indexing MAX_LEN - 1 needs data at least that long; a shorter array throws instead of
        // returning false.
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);

        int cursorIndex = 2;
        byte[] progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, pSize);
        int parsedLen = prog03.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        // Checks the CR right after prog03; with pSize 8 it sits at index 10, and the next block
        // starts at 11.
        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;

        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex, progData, 0, progData.length);
        parsedLen = prog04.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P05
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog05.init(progData);
        if (parsedLen != pSize) {
            return false;
        }
        cursorIndex += parsedLen;

        if (data[cursorIndex] != 0x0D) {  //CR
            return false;
        }
        cursorIndex += 1;


        //P06
        progData = new byte[pSize];
        System.arraycopy(data, cursorIndex,progData, 0,progData.length);
        parsedLen = prog06.init(progData);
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
