/*
 * Parses the 11-byte reply to the 'A' request into the shared frame fields plus a four-character
 * display version and a two-character main version. init checks only the STX and ETX bytes; the
 * command letter and bcc are copied without being compared.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class AResVO extends BaseVO {
    private static final int MAX_LEN = 11;


    String displayVersion;  //display version [4]
    String mainVersion;     //main version [2]

    public AResVO() {
    }

    @Override
    public boolean init(byte[] data) {
        // Rejects the frame unless byte 0 is STX and byte 10 (MAX_LEN - 1) is ETX; data shorter
        // than 11 bytes throws ArrayIndexOutOfBoundsException instead of returning false.
        if (data[0] != 0x02) {
            return false;
        }
        if (data[MAX_LEN - 1] != 0x03) {
            return false;
        }

        stx = new String(data, 0,1);
        cmd = new String(data, 1,1);
        // Offsets follow the fixed layout: 0 STX, 1 cmd, 2..5 display version, 6..7 main version,
        // 8..9 bcc, 10 ETX; each field becomes a String in the platform default charset.
        displayVersion = new String(data, 2,4);
        mainVersion = new String(data, 6,2);
        //[2]:bcc
        bcc = new String(data, 8, 2);
        etx = new String(data, 10, 1);

        return true;
    }

    public String getDisplayVersion() {
        return displayVersion;
    }

    public void setDisplayVersion(String displayVersion) {
        this.displayVersion = displayVersion;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }

}
