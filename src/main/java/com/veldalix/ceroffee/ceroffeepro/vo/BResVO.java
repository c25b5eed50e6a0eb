/*
 * Parses the five-byte reply to 'B', which carries no payload: only STX at 0 and ETX at 4 are
 * checked, and the command letter and two bcc bytes are stored as text. A buffer under five bytes
 * throws on the index check.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class BResVO extends BaseVO {
    private static final int MAX_LEN = 5;

    public BResVO() {
    }

    @Override
    public boolean init(byte[] data) {
        if (data[0] != 0x02) {
            return false;
        }
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);
        bcc = new String(data, 2, 2);
        etx = new String(data, 4, 1);

        return true;
    }
}
