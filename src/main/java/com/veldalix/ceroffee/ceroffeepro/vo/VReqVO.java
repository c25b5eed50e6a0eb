/*
 * Builds the fixed three-byte request 0x02, command 0x56, 0x03.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class VReqVO {

	private static final int LEN = 3;


	byte[] packet;

	public VReqVO() {
	}

	public byte[] getPacket(){
		packet = new byte[LEN];

		packet[0] = 0x02;
		packet[1] = 0x56;
		packet[2] = 0x03;

		return packet;
	}
}
