/*
 * Parses a four-byte reply. It checks for 0x02 at index 0 and 0x03 at index 3, keeps index 2 as
 * the raw save byte and stores the marker and command bytes as text.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class WResVO extends BaseVO{
	private static final int MAX_LEN = 4;

	byte save;

	@Override
	public boolean init(byte[] dataBytes){
		if(dataBytes[0] != 0x02){
			return false;
		}

		if(dataBytes[3] != 0x03){
			return false;
		}

		stx = new String(dataBytes, 0, 1);   //0
		cmd = new String(dataBytes, 1, 1);   //1

		save = dataBytes[2];  //2

		etx = new String(dataBytes, 3, 1);  //3

		return  true;
	}

	public byte getSave() {
		return save;
	}

	public void setSave(byte save) {
		this.save = save;
	}
}
