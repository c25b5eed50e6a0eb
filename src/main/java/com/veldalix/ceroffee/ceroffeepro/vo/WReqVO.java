/*
 * Wraps a ProgData2VO payload and a storage-location byte into a write request frame whose length
 * varies with the payload. getPacket logs and returns null when no payload is set or when the
 * payload's bytes differ in length from its getMaxLen.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class WReqVO {

	Debug DEBUG = new Debug();

	private int LEN = 0;//总长度


	/**
	 * 自定义数据格式
	 */
	ProgData2VO prog;

	/**
	 存储位置 固定1个字符
	 */
	byte progLocation;

	public WReqVO() {
	}

	public WReqVO(ProgData2VO prog, byte progLocation) {
		this.prog = prog;
		this.progLocation = progLocation;
	}

	public ProgData2VO getProg() {
		return prog;
	}

	public void setProg(ProgData2VO prog) {
		this.prog = prog;
	}

	public byte getProgLocation() {
		return progLocation;
	}

	public void setProgLocation(byte progLocation) {
		this.progLocation = progLocation;
	}

	byte[] packet;
	public byte[] getPacket() {

		if (prog == null) {
			DEBUG.e("WReqVO prog == null");
			return null;
		}
		int progDataLen = prog.getMaxLen();
		// 2 header bytes, then location, two filler bytes and the end byte. A 100-byte payload
		// gives 106 bytes: location at 102, filler at 103-104, end at 105.
		LEN = progDataLen + 2 + 4;
		packet = new byte[LEN];
		packet[0] = 0x02;
		packet[1] = 0x57;

		byte[] progData = prog.getPacket();

		if (progData.length != progDataLen) {
			DEBUG.e("WReqVO progData.length != progDataLen");
			return null;
		}

		System.arraycopy(progData, 0, packet, 2, progData.length);
		int index = 2 + progData.length;

		packet[index] = progLocation;
		index++;

		byte[] autoFill = "00".getBytes();//预留位置

		System.arraycopy(autoFill, 0, packet, index, autoFill.length);
		index = index + autoFill.length;


		packet[index] = 0x03;

		return packet;
	}



}
