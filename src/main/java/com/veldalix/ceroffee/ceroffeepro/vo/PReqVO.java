/*
 * Builds a six-byte P request: STX, 'P', the heater power as three zero-padded characters, and
 * ETX.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

//加热功率
public class PReqVO {
    private static final int LEN = 6;

    byte[] packet;
    String heaterPower;

    public PReqVO() {
    }

    public PReqVO(String heaterPower) {
        this.heaterPower = heaterPower;
    }

    public String getHeaterPower() {
        return heaterPower;
    }

    public void setHeaterPower(String heaterPower) {
        this.heaterPower = heaterPower;
    }

    public byte[] getPacket() {
        // stx + cmd + heaterPower + etx
        packet = new byte[LEN];
        packet[0] = 2;
        packet[1] = 'P';
        // Values that are not exactly three characters are left-padded with spaces, which then
        // become zeros: "5" gives "005"; "1234" is kept whole and only "123" is copied; null
        // formats as "null" and sends "nul". The padded value is written back to heaterPower.
        if (heaterPower==null || heaterPower.length()!=3) {
            heaterPower = String.format("%3s", heaterPower);
        }
        heaterPower = heaterPower.replaceAll(" ","0");
        System.arraycopy(heaterPower.getBytes(), 0, packet, 2, 3);
        packet[5] = 3;
        return packet;
    }
}
