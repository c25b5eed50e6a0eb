/*
 * Accepts a three-byte reply only when it starts with 0x02 and byte 2 is 0x03, and keeps each byte
 * as one-character text.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class VResVO extends BaseVO{

	private static final int MAX_LEN = 3;

	@Override
	public boolean init(byte[] dataBytes){
		if(dataBytes[0] != 0x02){
			return false;
		}

		if(dataBytes[2] != 0x03){
			return false;
		}

		stx = new String(dataBytes, 0, 1);   //0
		cmd = new String(dataBytes, 1, 1);   //1

		etx = new String(dataBytes, 2, 1);  //2

		return  true;
	}
}
