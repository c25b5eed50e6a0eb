/*
 * Packs eight zero-padded text settings into a 30-byte request frame: 0x02, command byte 0x58, the
 * fields at bytes 2-26, the text 00 at 27-28 and 0x03 at 29. It uses the same command byte as
 * XReqNewVO but has no rp01HP field, so its later fields sit three bytes earlier. getPacket
 * normalizes each field in place before copying it, so getters afterwards return the padded values
 * and a second call gives identical bytes.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class XReqVO {

	/**
	 * 2 header bytes, 25 bytes of field text, 2 filler bytes and 1 end byte.
	 */
	private static final int LEN = 30;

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

	public XReqVO() {
	}

	public XReqVO(String opMode, String phTemp, String phHoldTime, String rpTemp, String rpHeater, String hdTime, String hdHeater, String triggerTemp) {
		this.opMode = opMode;
		this.phTemp = phTemp;
		this.phHoldTime = phHoldTime;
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
		packet = new byte[LEN];
		packet[0] = 0x02;
		packet[1] = 0x58;

		// A value of the wrong length is right-aligned to two characters and its spaces become
		// zeros, so "5" becomes "05". A longer value such as "123" stays as it is, and only "12"
		// is copied.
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

		// Four-character field at bytes 7-10, so "90" goes out as 0090.
		if(phHoldTime == null || phHoldTime.length() != 4) {
			phHoldTime = String.format("%4s", phHoldTime);
		}
		phHoldTime = phHoldTime.replaceAll(" ","0");
		System.arraycopy(phHoldTime.getBytes(), 0, packet, 7, 4);

		if(rpTemp == null || rpTemp.length() != 3) {
			rpTemp = String.format("%3s", rpTemp);
		}
		rpTemp = rpTemp.replaceAll(" ","0");
		// rpTemp starts at byte 11, where XReqNewVO places rp01HP instead.
		System.arraycopy(rpTemp.getBytes(), 0, packet, 11, 3);

		if(rpHeater == null || rpHeater.length() != 3) {
			rpHeater = String.format("%3s", rpHeater);
		}
		rpHeater = rpHeater.replaceAll(" ","0");
		System.arraycopy(rpHeater.getBytes(), 0, packet, 14, 3);

		if(hdTime == null || hdTime.length() != 4) {
			hdTime = String.format("%4s", hdTime);
		}
		hdTime = hdTime.replaceAll(" ","0");
		// hdTime takes bytes 17-20, and the last two fields follow at 21-23 and 24-26.
		System.arraycopy(hdTime.getBytes(), 0, packet, 17, 4);

		if(hdHeater == null || hdHeater.length() != 3) {
			hdHeater = String.format("%3s", hdHeater);
		}
		hdHeater = hdHeater.replaceAll(" ","0");
		System.arraycopy(hdHeater.getBytes(), 0, packet, 21, 3);

		if(triggerTemp == null || triggerTemp.length() != 3) {
			triggerTemp = String.format("%3s", triggerTemp);
		}
		triggerTemp = triggerTemp.replaceAll(" ","0");
		System.arraycopy(triggerTemp.getBytes(), 0, packet, 24, 3);

		System.arraycopy("00".getBytes(), 0, packet, 27, 2);

		packet[29] = 0x03;

		return packet;
	}

}
