/*
 * Parses a reply frame holding two program records, each followed by a carriage return, into
 * prog19 and prog20, and reads STX, command, checksum and ETX into the inherited fields. Both
 * records are cut at prog19's reported length, and each record's own init must return exactly that
 * length or the frame is rejected.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

//从机信息回复
public class JResVO extends BaseVO {
    private int MAX_LEN = 0;

    ProgDataVO prog19 = new ProgDataVO();
    ProgDataVO prog20 = new ProgDataVO();

    public ProgDataVO getProg19() {
        return prog19;
    }

    public void setProg19(ProgDataVO prog19) {
        this.prog19 = prog19;
    }

    public ProgDataVO getProg20() {
        return prog20;
    }

    public void setProg20(ProgDataVO prog20) {
        this.prog20 = prog20;
    }

    // stx + cmd + prog19 + CR + prog20 + CR + bcc + etx
    @Override
    public boolean init(byte[] buff) {
        // Frame length is 2L+7 for record length L: with L = 10, MAX_LEN is 27 and ETX must sit at
        // index 26; a buffer shorter than MAX_LEN throws ArrayIndexOutOfBoundsException here
        // instead of returning false.
        int prog19_len = prog19.getMaxLen();
        MAX_LEN = prog19_len + 2 + 1 + prog19_len + 1 + 3;
        if (buff[0] != 2) {
            return false;
        }
        if (buff[MAX_LEN - 1] != 3) {
            return false;
        }
        int skip = 0;
        stx = new String(buff, skip, 1);
        skip++;
        cmd = new String(buff, skip, 1);
        skip++;
        byte[] buff19 = new byte[prog19_len];
        System.arraycopy(buff, skip, buff19, 0, prog19_len);
        int tmp = prog19.init(buff19);
        if (tmp != prog19_len) {
            return false;
        }
        skip += prog19_len;

        // 13 is CR, which must follow each record exactly.
        if (buff[skip] != 13) return false;
        skip++;

        byte[] buff20 = new byte[prog19_len];
        System.arraycopy(buff, skip, buff20, 0, prog19_len);
        tmp = prog20.init(buff20);
        if (tmp != prog19_len) {
            return false;
        }
        skip += prog19_len;
        if (buff[skip] != 13) return false;
        skip++;

        bcc = new String(buff, skip, 2);
        skip += 2;
        etx = new String(buff, skip, 1);

        return true;
    }
}
