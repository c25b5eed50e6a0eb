/*
 * Holds device settings as fixed-width text and packs them into a 29-byte request frame between a
 * 0x02 start byte and a 0x03 end byte. Values come from either constructor or the setters, and
 * getPacket writes each one at a fixed offset. getPacket stores the padded forms back into their
 * fields, so getters called afterwards return the zero-filled values, and a second call yields the
 * same bytes.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class UReqVO {

	/**
	 * Frame size: 2 header bytes, 24 bytes of field text, 2 filler bytes and 1 end byte.
	 */
	private static final int LEN = 29;

	private Debug DEBUG = new Debug();


	/**
	 * 设备ID 固定6个字符
	 */
	String deviceId;
	/**
	 * 国别 固定1个字符
	 */
	String national;
	/**
	 * 温度单位 固定1个字符
	 */
	String tempType;
	/**
	 * 加热初始功率 固定2个字符
	 */
	String heaterInitPower;
	/**
	 * 加热最大功率 固定4个字符
	 */
	String heaterMaxPower;
	/**
	 * 交流电压 固定3个字符
	 */
	String acVoltage;
	/**
	 * 电压差值 固定2个字符
	 */
	String voltageError;
	/**
	 * 交流频率 固定1个字符
	 */
	String acFrequency;
	/**
	 * 最高温度 固定3个字符
	 */
	String tempOver;
	/**
	 * 机型型号 固定1个字符
	 */
	String roasterModel;

	/**
	 * Every field starts as spaces of its width. getPacket turns the padded ones into zeros, so
	 * deviceId goes out as 000000, while unpadded ones such as national go out as space bytes.
	 */
	public UReqVO() {
		deviceId = "      ";    //设备ID 固定6个字符
		national = " ";    //国别 固定1个字符
		tempType = " ";    //温度单位 固定1个字符
		heaterInitPower = "  ";    //加热初始功率 固定2个字符
		heaterMaxPower = "    ";    //加热最大功率 固定4个字符
		acVoltage = "   ";    //交流电压 固定3个字符
		voltageError = "  ";    //电压差值 固定2个字符
		acFrequency = " ";    //交流频率 固定1个字符
		tempOver = "   ";    //最高温度 固定3个字符
		roasterModel = " ";    //机型型号 固定1个字符
	}

	public UReqVO(String deviceId, String national, String tempType,
					  String heaterInitPower, String heaterMaxPower, String acVoltage,
					  String voltageError, String acFrequency, String tempOver, String roasterModel) {
		this.deviceId = deviceId;
		this.national = national;
		this.tempType = tempType;
		this.heaterInitPower = heaterInitPower;
		this.heaterMaxPower = heaterMaxPower;
		this.acVoltage = acVoltage;
		this.voltageError = voltageError;
		this.acFrequency = acFrequency;
		this.tempOver = tempOver;
		this.roasterModel = roasterModel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getNational() {
		return national;
	}

	public void setNational(String national) {
		this.national = national;
	}

	public String getTempType() {
		return tempType;
	}

	public void setTempType(String tempType) {
		this.tempType = tempType;
	}

	public String getHeaterInitPower() {
		return heaterInitPower;
	}

	public void setHeaterInitPower(String heaterInitPower) {
		this.heaterInitPower = heaterInitPower;
	}

	public String getHeaterMaxPower() {
		return heaterMaxPower;
	}

	public void setHeaterMaxPower(String heaterMaxPower) {
		this.heaterMaxPower = heaterMaxPower;
	}

	public String getAcVoltage() {
		return acVoltage;
	}

	public void setAcVoltage(String acVoltage) {
		this.acVoltage = acVoltage;
	}

	public String getVoltageError() {
		return voltageError;
	}

	public void setVoltageError(String voltageError) {
		this.voltageError = voltageError;
	}

	public String getAcFrequency() {
		return acFrequency;
	}

	public void setAcFrequency(String acFrequency) {
		this.acFrequency = acFrequency;
	}

	public String getTempOver() {
		return tempOver;
	}

	public void setTempOver(String tempOver) {
		this.tempOver = tempOver;
	}

	public String getRoasterModel() {
		return roasterModel;
	}

	public void setRoasterModel(String roasterModel) {
		this.roasterModel = roasterModel;
	}

	byte[] packet;
	public byte[] getPacket(){
		packet = new byte[LEN];

		packet[0] = 0x02;
		packet[1] = 0x55;

		// A short ID is padded on the right and its spaces become zeros, so "AB12" becomes "AB12
		// " and then "AB1200". A longer ID is left as it is, and only its first six bytes are
		// copied.
		if(this.deviceId.length()!=6){
			deviceId = String.format("%-6s", deviceId);
		}
		deviceId = deviceId.replaceAll(" ","0");
		System.arraycopy(deviceId.getBytes(), 0, packet, 2, 6);

		// national, tempType, acFrequency and roasterModel are copied without padding, so each
		// must encode to at least one byte or arraycopy throws ArrayIndexOutOfBoundsException.
		System.arraycopy(national.getBytes(), 0, packet, 8, 1);
		System.arraycopy(tempType.getBytes(), 0, packet, 9, 1);
		// Right-aligned padding: "5" becomes " 5" and then "05". voltageError and tempOver below
		// follow the same pattern.
		if(this.heaterInitPower.length()!=2) {
			heaterInitPower = String.format("%2s", heaterInitPower);
		}
		heaterInitPower = heaterInitPower.replaceAll(" ","0");
		System.arraycopy(heaterInitPower.getBytes(), 0, packet, 10, 2);
		// heaterMaxPower and acVoltage get no padding, so they must already supply 4 and 3 bytes.
		System.arraycopy(heaterMaxPower.getBytes(), 0, packet, 12, 4);
		System.arraycopy(acVoltage.getBytes(), 0, packet, 16, 3);
		if(this.voltageError.length()!=2){
			voltageError = String.format("%2s", voltageError);
		}
		voltageError = voltageError.replaceAll(" ","0");
		System.arraycopy(voltageError.getBytes(), 0, packet, 19, 2);
		System.arraycopy(acFrequency.getBytes(), 0, packet, 21, 1);
		if(this.tempOver.length()!=3){
			tempOver = String.format("%3s", tempOver);
		}
		tempOver = tempOver.replaceAll(" ","0");
		System.arraycopy(tempOver.getBytes(), 0, packet, 22, 3);
		System.arraycopy(roasterModel.getBytes(), 0, packet, 25, 1);

		System.arraycopy("00".getBytes(), 0, packet, 26, 2);

		// UResVO checks for 0x02 at index 0 and 0x03 at index 28 in the reply.
		packet[28] = 0x03;

		return packet;
	}
}
