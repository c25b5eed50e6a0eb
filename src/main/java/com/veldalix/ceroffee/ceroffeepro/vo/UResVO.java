/*
 * Checks and splits a 29-byte reply into the same fixed-width fields that UReqVO sends. init
 * accepts the frame only when byte 0 is 0x02 and byte 28 is 0x03. It then fills the inherited stx,
 * cmd, bcc and etx strings and this class's fields from fixed offsets, and the getters return
 * those values.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

public class UResVO extends BaseVO{

	private static final int MAX_LEN = 29;

	/**
	 *  设备ID 固定6个字符
	 */
	String deviceId;

	/*
  国别 固定1个字符
	 */
	String national;

	/*
  温度单位 固定1个字符
	 */
	byte tempUnit;

	/*
  加热初始功率 固定2个字符
	 */
	String heaterInitPower;

	/*
  加热最大功率 固定4个字符
	 */
	String heaterMaxPower;

	/*
  交流电压 固定3个字符
	 */
	String acVoltage;

	/*
  电压差值 固定2个字符
	 */
	String voltageError;

	/*
  交流频率 固定1个字符
	 */
	String acFrequency;

	/*
  最高温度 固定3个字符
	 */
	String tempOver;

	/*
  机型型号 固定1个字符
	 */
	byte model;

	@Override
	public boolean init(byte[] dataBytes){
		// Nothing checks the length first, so an array shorter than 29 bytes throws
		// ArrayIndexOutOfBoundsException rather than returning false.
		if(dataBytes[0] != 0x02){
			return false;
		}

		if(dataBytes[28] != 0x03){
			return false;
		}

		// Text fields are decoded with the platform default charset.
		stx = new String(dataBytes, 0, 1);   //0
		cmd = new String(dataBytes, 1, 1);   //1

		deviceId = new String(dataBytes, 2, 6);  //2-7
		national = new String(dataBytes, 8, 1);  //8
		// tempUnit and model stay raw bytes rather than text, so toString prints them as numbers.
		tempUnit = dataBytes[9];

		heaterInitPower = new String(dataBytes, 10, 2);  //10-11
		heaterMaxPower = new String(dataBytes, 12, 4);  //12-15
		acVoltage = new String(dataBytes, 16, 3);  //16-18
		voltageError = new String(dataBytes, 19, 2);  //19-20
		acFrequency = new String(dataBytes, 21, 1);  //21
		tempOver = new String(dataBytes, 22, 3);   //22-24

		model = dataBytes[25];

		// Bytes 26-27 are stored as text in bcc and are not checked against anything.
		bcc = new String(dataBytes, 26, 2);   //26-27
		etx = new String(dataBytes, 28, 1);  //28

		return  true;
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

	public byte getTempUnit() {
		return tempUnit;
	}

	public void setTempUnit(byte tempUnit) {
		this.tempUnit = tempUnit;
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

	public byte getModel() {
		return model;
	}

	public void setModel(byte model) {
		this.model = model;
	}

	/**
	 * Leaves out the inherited stx, cmd, bcc and etx.
	 */
	@Override
	public String toString() {
		return "UResVO{" +
				"deviceId='" + deviceId + '\'' +
				", national='" + national + '\'' +
				", tempUnit=" + tempUnit +
				", heaterInitPower='" + heaterInitPower + '\'' +
				", heaterMaxPower='" + heaterMaxPower + '\'' +
				", acVoltage='" + acVoltage + '\'' +
				", voltageError='" + voltageError + '\'' +
				", acFrequency='" + acFrequency + '\'' +
				", tempOver='" + tempOver + '\'' +
				", model=" + model +
				'}';
	}
}
