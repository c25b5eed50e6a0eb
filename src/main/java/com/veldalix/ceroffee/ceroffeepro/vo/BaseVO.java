/*
 * Holds the framing fields shared by every reply VO: start byte, command letter, two-character bcc
 * and end byte, each kept as a String. Subclasses fill them in init, which returns false when the
 * frame markers don't match; the package-private fields let subclasses assign them directly.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

abstract public class BaseVO {
    String stx;     //number:02 (STX)
    String cmd;     //command code [1], e.g. 41 hex--->'A'
    String bcc;     //[2]
    String etx;     //number:03 (ETX)

    public BaseVO() {
    }

    /**
     * Implementations parse data into the object and return true on success; a false return may
     * leave fields already set from the earlier part of the frame.
     */
    abstract public boolean init(byte[] data);

    public String getStx() {
        return stx;
    }

    public void setStx(String stx) {
        this.stx = stx;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public String getEtx() {
        return etx;
    }

    public void setEtx(String etx) {
        this.etx = etx;
    }
}
