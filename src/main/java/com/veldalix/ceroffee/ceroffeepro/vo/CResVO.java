/*
 * Parses the 13-byte reply to 'C', which holds an eight-character password field between the
 * command letter and the bcc. Only the STX at index 0 and the ETX at index 12 are checked.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class CResVO extends BaseVO {

    private static final int MAX_LEN = 13;

    String password;

    public CResVO() {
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
        // Bytes 2..9 are taken as the password with no trimming, so any leading '0' padding stays
        // in the string.
        password = new String(data, 2,8);
        //[2]:bcc
        bcc = new String(data, 10, 2);
        etx = new String(data, 12, 1);

        return true;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
