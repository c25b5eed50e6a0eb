/*
 * Parses a fixed 61-byte operating-status reply into text fields for program, mode, count,
 * sensors, electrical readings and times, followed by one raw byte for each status flag. init
 * checks STX at index 0 and ETX at index 60, then walks a running offset through the fields in
 * frame order, so changing any field's width shifts every later field and the checksum. Text
 * fields are built with the platform default charset.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

//运行信息回复
public class OResVO extends BaseVO {
    Debug DEBUG = new Debug();

    /**
     * 2 bytes for STX and cmd, 58 for the 56 data bytes plus two checksum bytes, and 1 for ETX,
     * giving 61.
     */
    private static final int MAX_LEN = 2 + 58 + 1;//STX + cmd + data + bcc1 + bcc2 + ETX

    /**
     * Text fields keep the reply's characters as received, with no number parsing; init fixes
     * their widths.
     */
    String prog;
    String opMode;
    String opCount;
    String tempSensor1;
    String tempSensor2;
    String voltage;
    String current;
    String electricPower;//电功率
    String heatPower;//加热功率
    String opTotalTime;
    String opModeTime;
    /**
     * Flag fields keep the raw byte from the frame, not a character or decoded meaning.
     */
    byte storage;
    byte heater;
    byte motor;
    byte fan;
    byte discharger;
    byte buzzerStatus;
    byte profileUpdate;
    byte error;
    byte progLocation;
    byte tempUnit;
    byte addTimeState;

    public String getProg() {
        return prog;
    }

    public void setProg(String prog) {
        this.prog = prog;
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        this.opMode = opMode;
    }

    public String getOpCount() {
        return opCount;
    }

    public void setOpCount(String opCount) {
        this.opCount = opCount;
    }

    public String getTempSensor1() {
        return tempSensor1;
    }

    public void setTempSensor1(String tempSensor1) {
        this.tempSensor1 = tempSensor1;
    }

    public String getTempSensor2() {
        return tempSensor2;
    }

    public void setTempSensor2(String tempSensor2) {
        this.tempSensor2 = tempSensor2;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getElectricPower() {
        return electricPower;
    }

    public void setElectricPower(String electricPower) {
        this.electricPower = electricPower;
    }

    public String getHeatPower() {
        return heatPower;
    }

    public void setHeatPower(String heatPower) {
        this.heatPower = heatPower;
    }

    public String getOpTotalTime() {
        return opTotalTime;
    }

    public void setOpTotalTime(String opTotalTime) {
        this.opTotalTime = opTotalTime;
    }

    public String getOpModeTime() {
        return opModeTime;
    }

    public void setOpModeTime(String opModeTime) {
        this.opModeTime = opModeTime;
    }

    public byte getStorage() {
        return storage;
    }

    public void setStorage(byte storage) {
        this.storage = storage;
    }

    public byte getHeater() {
        return heater;
    }

    public void setHeater(byte heater) {
        this.heater = heater;
    }

    public byte getMotor() {
        return motor;
    }

    public void setMotor(byte motor) {
        this.motor = motor;
    }

    public byte getFan() {
        return fan;
    }

    public void setFan(byte fan) {
        this.fan = fan;
    }

    public byte getDischarger() {
        return discharger;
    }

    public void setDischarger(byte discharger) {
        this.discharger = discharger;
    }

    public byte getBuzzerStatus() {
        return buzzerStatus;
    }

    public void setBuzzerStatus(byte buzzerStatus) {
        this.buzzerStatus = buzzerStatus;
    }

    public byte getProfileUpdate() {
        return profileUpdate;
    }

    public void setProfileUpdate(byte profileUpdate) {
        this.profileUpdate = profileUpdate;
    }

    public byte getError() {
        return error;
    }

    public void setError(byte error) {
        this.error = error;
    }

    public byte getProgLocation() {
        return progLocation;
    }

    public void setProgLocation(byte progLocation) {
        this.progLocation = progLocation;
    }

    public byte getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(byte tempUnit) {
        this.tempUnit = tempUnit;
    }

    public byte getAddTimeState() {
        return addTimeState;
    }

    public void setAddTimeState(byte addTimeState) {
        this.addTimeState = addTimeState;
    }

    // stx + cmd + data + bcc + etx
    @Override
    public boolean init(byte[] buff) {
        // STX must be 2; this check runs before the length-dependent ETX check, so an empty array
        // throws at index 0.
        if (buff[0] != 2) {
            return false;
        }
        // A buffer shorter than 61 bytes throws ArrayIndexOutOfBoundsException here instead of
        // returning false; longer buffers are accepted and the extra bytes are ignored.
        if (buff[MAX_LEN - 1] != 3) {
            return false;
        }
        int skip = 0;
        stx = new String(buff, skip, 1);
        skip++;
        cmd = new String(buff, skip, 1);
        skip++;
        // prog spans offsets 2–8, opMode 9–10 and opCount 11–15.
        prog = new String(buff, skip, 7);
        skip += 7;
        opMode = new String(buff, skip, 2);
        skip += 2;
        opCount = new String(buff, skip, 5);
        skip += 5;
        // Sensors at 16–18 and 19–21, voltage 22–24, current 25–27, electric power 28–31, heat
        // power 32–34.
        tempSensor1 = new String(buff, skip, 3);
        skip += 3;
        tempSensor2 = new String(buff, skip, 3);
        skip += 3;
        voltage = new String(buff, skip, 3);
        skip += 3;
        current = new String(buff, skip, 3);
        skip += 3;
        electricPower = new String(buff, skip, 4);
        skip += 4;
        heatPower = new String(buff, skip, 3);
        skip += 3;
        // opTotalTime spans 35–40 and opModeTime 41–46, which puts storage at 47.
        opTotalTime = new String(buff, skip, 6);
        skip += 6;
        opModeTime = new String(buff, skip, 6);
        skip+=6;
        // Each post-increment reads one byte and advances, so storage through tempUnit occupy
        // offsets 47–56 in exactly this order.
        storage = buff[skip++];
        heater = buff[skip++];
        motor = buff[skip++];
        fan = buff[skip++];
        discharger = buff[skip++];
        buzzerStatus = buff[skip++];
        profileUpdate = buff[skip++];
        error = buff[skip++];
        progLocation = buff[skip++];
        tempUnit = buff[skip++];
        // addTimeState is at offset 57, so bcc starts at offset 58.
        // ETX is then read at offset 60, where it was checked.
        addTimeState = buff[skip++];
        // The two checksum bytes are kept as a string; init does not compute or compare them.
        bcc = new String(buff, skip, 2);
        skip += 2;

        etx = new String(buff, skip, 1);
        return true;
    }

    @Override
    public String toString() {
        // Prints the Debug instance through its own toString along with the parsed fields; the
        // inherited stx, cmd, bcc and etx are left out.
        return "OResVO{" +
                "DEBUG=" + DEBUG +
                ", prog='" + prog + '\'' +
                ", opMode='" + opMode + '\'' +
                ", opCount='" + opCount + '\'' +
                ", tempSensor1='" + tempSensor1 + '\'' +
                ", tempSensor2='" + tempSensor2 + '\'' +
                ", voltage='" + voltage + '\'' +
                ", current='" + current + '\'' +
                ", electricPower='" + electricPower + '\'' +
                ", heatPower='" + heatPower + '\'' +
                ", opTotalTime='" + opTotalTime + '\'' +
                ", opModeTime='" + opModeTime + '\'' +
                ", storage=" + storage +
                ", heater=" + heater +
                ", motor=" + motor +
                ", fan=" + fan +
                ", discharger=" + discharger +
                ", buzzerStatus=" + buzzerStatus +
                ", profileUpdate=" + profileUpdate +
                ", error=" + error +
                ", progLocation=" + progLocation +
                ", tempUnit=" + tempUnit +
                ", addTimeState=" + addTimeState +
                '}';
    }
}
