/*
 * Packs nine zero-padded text settings into a 33-byte request frame that starts with 0x02 and
 * command byte 0x58 and ends with 0x03. The layout matches XReqVO's except for the extra rp01HP
 * field at bytes 11-13, which moves every later field on by three bytes. Values come from the
 * constructor or setters. getPacket pads each value to its width, turns spaces into zeros, writes
 * the result back into the field and copies its bytes, so later getters see the padded values.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class XReqNewVO {

	/**
	 * 2 header bytes, 28 bytes of field text, 2 filler bytes and 1 end byte.
	 */
	private static final int LEN = 33;

	private Debug DEBUG = new Debug();
	/**
	 *  操作模式 固定2个字符
	 */
	String opMode;
	/**
	 *  预热设置温度 固定3个字符
	 */
	String phTemp;

	/**
	 *  预热保持时间 固定4个字符
	 */
	String phHoldTime;

	/**
	 *  预热加热功率 固定3个字符
	 */
	String rp01HP;

	/**
	 *  烘焙设置温度 固定3个字符
	 */
	String rpTemp;

	/**
	 *  烘焙加热功率 固定3个字符
	 */
	String rpHeater;
	/**
	 *  散热保持时间 固定4个字符
	 */
	String hdTime;


	/**
	 *  散热加热功率 固定3个字符
	 */
	String hdHeater;

	/**
	 *  升温保持温度 固定3个字符
	 */
	String triggerTemp;


	public XReqNewVO() {
	}

	public XReqNewVO(String opMode, String phTemp, String phHoldTime, String rp01HP, String rpTemp, String rpHeater, String hdTime, String hdHeater, String triggerTemp) {
		this.opMode = opMode;
		this.phTemp = phTemp;
		this.phHoldTime = phHoldTime;
		this.rp01HP = rp01HP;
		this.rpTemp = rpTemp;
		this.rpHeater = rpHeater;
		this.hdTime = hdTime;
		this.hdHeater = hdHeater;
		this.triggerTemp = triggerTemp;
	}

	public String getOpMode() {
		return opMode;
	}

	public void setOpMode(String opMode) {
		this.opMode = opMode;
	}

	public String getPhTemp() {
		return phTemp;
	}

	public void setPhTemp(String phTemp) {
		this.phTemp = phTemp;
	}

	public String getPhHoldTime() {
		return phHoldTime;
	}

	public void setPhHoldTime(String phHoldTime) {
		this.phHoldTime = phHoldTime;
	}

	public String getRp01HP() {
		return rp01HP;
	}

	public void setRp01HP(String rp01HP) {
		this.rp01HP = rp01HP;
	}

	public String getRpTemp() {
		return rpTemp;
	}

	public void setRpTemp(String rpTemp) {
		this.rpTemp = rpTemp;
	}

	public String getRpHeater() {
		return rpHeater;
	}

	public void setRpHeater(String rpHeater) {
		this.rpHeater = rpHeater;
	}

	public String getHdTime() {
		return hdTime;
	}

	public void setHdTime(String hdTime) {
		this.hdTime = hdTime;
	}

	public String getHdHeater() {
		return hdHeater;
	}

	public void setHdHeater(String hdHeater) {
		this.hdHeater = hdHeater;
	}

	public String getTriggerTemp() {
		return triggerTemp;
	}

	public void setTriggerTemp(String triggerTemp) {
		this.triggerTemp = triggerTemp;
	}

	byte[] packet;
	public byte[] getPacket() {
		// Logs the rp01HP value on every call.
		DEBUG.e("XReqNewVO---"+rp01HP);
		packet = new byte[LEN];
		packet[0] = 0x02;
		packet[1] = 0x58;

		// Each field follows one pattern: a value of the wrong length is right-aligned to its
		// width and every space becomes 0. A value longer than its width stays long, and only its
		// leading bytes are copied, so phHoldTime "12345" sends 1234 while "90" becomes "  90" and
		// then "0090".
		if(opMode == null || opMode.length() != 2) {
			opMode = String.format("%2s", opMode);
		}
		opMode = opMode.replaceAll(" ","0");
		System.arraycopy(opMode.getBytes(), 0, packet, 2, 2);

		if(phTemp == null || phTemp.length() != 3) {
			phTemp = String.format("%3s", phTemp);
		}
		phTemp = phTemp.replaceAll(" ","0");
		System.arraycopy(phTemp.getBytes(), 0, packet, 4, 3);

		if(phHoldTime == null || phHoldTime.length() != 4) {
			phHoldTime = String.format("%4s", phHoldTime);
		}
		phHoldTime = phHoldTime.replaceAll(" ","0");
		System.arraycopy(phHoldTime.getBytes(), 0, packet, 7, 4);


		// rp01HP takes bytes 11-13, where XReqVO puts rpTemp.
		if(rp01HP == null || rp01HP.length() != 3) {
			rp01HP = String.format("%3s", rp01HP);
		}
		rp01HP = rp01HP.replaceAll(" ","0");
		System.arraycopy(rp01HP.getBytes(), 0, packet, 11, 3);


		if(rpTemp == null || rpTemp.length() != 3) {
			rpTemp = String.format("%3s", rpTemp);
		}
		rpTemp = rpTemp.replaceAll(" ","0");
		System.arraycopy(rpTemp.getBytes(), 0, packet, 14, 3);

		if(rpHeater == null || rpHeater.length() != 3) {
			rpHeater = String.format("%3s", rpHeater);
		}
		rpHeater = rpHeater.replaceAll(" ","0");
		System.arraycopy(rpHeater.getBytes(), 0, packet, 17, 3);

		if(hdTime == null || hdTime.length() != 4) {
			hdTime = String.format("%4s", hdTime);
		}
		hdTime = hdTime.replaceAll(" ","0");
		// hdTime is the second four-byte field, at bytes 20-23.
		System.arraycopy(hdTime.getBytes(), 0, packet, 20, 4);


		if(hdHeater == null || hdHeater.length() != 3) {
			hdHeater = String.format("%3s", hdHeater);
		}
		hdHeater = hdHeater.replaceAll(" ","0");
		System.arraycopy(hdHeater.getBytes(), 0, packet, 24, 3);


		if(triggerTemp == null || triggerTemp.length() != 3) {
			triggerTemp = String.format("%3s", triggerTemp);
		}
		triggerTemp = triggerTemp.replaceAll(" ","0");
		System.arraycopy(triggerTemp.getBytes(), 0, packet, 27, 3);

		// Bytes 30-31 are always the text 00, and index 32 closes the frame.
		System.arraycopy("00".getBytes(), 0, packet, 30, 2);

		packet[32] = 0x03;

		return packet;
	}

}
