/*
 * Builds the 13-byte 'C' request that carries an eight-character password: STX, 'C', eight
 * password bytes, "00" in the bcc slot, then ETX.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

/**
 * C：携带8位密码的请求
 */
public class CReqVO {

    private static final int LEN = 13;

    private Debug DEBUG = new Debug();

    byte[] packet;

    //请求密码
    String password;

    public CReqVO() {
        password = "";
    }

    public CReqVO(String password)  {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public byte[] getPacket() {
        packet = new byte[LEN];

        packet[0] = 0x02;
        packet[1] = 'C';
        //packet[2..9]: 8 bytes 密码，不足8位时左侧补0
        if(password.length() != 8 ) {
            password = String.format("%8s",password);
        }
        // Turns every space into '0', including spaces inside the password, so "    1234" is sent
        // as "00001234"; the padded value is written back to the password field, so getPassword
        // returns it afterwards.
        password = password.replaceAll(" ","0");
        System.arraycopy(password.getBytes(), 0, packet, 2, 8);

        //packet[10..11]: bcc
        byte[] bcc = "00".getBytes();    //bcc
        System.arraycopy(bcc, 0, packet, 10, bcc.length);
        packet[12] = 0x03;

        return packet;
    }
}
