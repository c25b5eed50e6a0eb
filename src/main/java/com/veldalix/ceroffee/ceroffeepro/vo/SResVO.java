/*
 * Parses a 294-byte S response frame in one pass. After checking STX at index 0 and ETX at 293, it
 * reads the command byte, a 7-byte program name and the 15 header bytes. Then come 20 step records
 * of 13 bytes, a 5-byte profile ID, isFree, the slot number, two BCC bytes and ETX. The profile
 * part uses ProgData2VO's layout but is parsed inline. init does not fill deviceId or the two
 * roasting counts; only their setters assign them.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

import java.util.ArrayList;

public class SResVO extends BaseVO{

    Debug DEBUG = new Debug();

    /**
     * 1 STX + 1 command + 7 name + 15 header + 260 step bytes + 5 ID + 1 isFree + 1 slot + 2 BCC +
     * 1 ETX = 294.
     */
    private final static int MAX_LEN = 294;

    String progName;         /*程序名，7Byte*/
    String phTemp;              /*PH阶段的Temp, 3Byte*/
    String phHeat;              /*PH阶段的Heat, 3Byte*/
    String holdTime;            /*保温时间，4Byte*/
    String trigTemp;            /*触发温度，3Byte*/
    String stepCount;           /*step个数，2Byte*/
    ArrayList<String> rpTempList;      /*升温Temp数组，3*20Byte*/
    ArrayList<String> rpHeatList;      /*升温Heat数组，3*20Byte*/
    ArrayList<String> hdTimeList;      /*恒温Time数组，4*20Byte*/
    ArrayList<String> hdHeatList;      /*恒温Heat数组，3*20Byte*/
    String deviceId;
    String profileRoastingCount;
    String deviceRoastingCount;
    String profileId;           /*配置文件ID，5Byte*/
    byte isFree;         /*YES：此配置免费可浏览，NO：此配置不免费不可浏览，1Byte*/
    byte progLocation;          //  程序配置位号 1Byte

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public String getPhTemp() {
        return phTemp;
    }

    public void setPhTemp(String phTemp) {
        this.phTemp = phTemp;
    }

    public String getPhHeat() {
        return phHeat;
    }

    public void setPhHeat(String phHeat) {
        this.phHeat = phHeat;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String ph01HoldTime) {
        this.holdTime = ph01HoldTime;
    }

    public String getTrigTemp() {
        return trigTemp;
    }

    public void setTrigTemp(String trigTemp) {
        this.trigTemp = trigTemp;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public ArrayList<String> getRpTempList() {
        return rpTempList;
    }

    public void setRpTempList(ArrayList<String> rpTempArray) {
        this.rpTempList = rpTempArray;
    }

    public ArrayList<String> getRpHeatList() {
        return rpHeatList;
    }

    public void setRpHeatList(ArrayList<String> rpHeaterArray) {
        this.rpHeatList = rpHeaterArray;
    }

    public ArrayList<String> getHdTimeList() {
        return hdTimeList;
    }

    public void setHdTimeList(ArrayList<String> hdTimeArray) {
        this.hdTimeList = hdTimeArray;
    }

    public ArrayList<String> getHdHeatList() {
        return hdHeatList;
    }

    public void setHdHeatList(ArrayList<String> hdHeatArray) {
        this.hdHeatList = hdHeatArray;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProfileRoastingCount() {
        return profileRoastingCount;
    }

    public void setProfileRoastingCount(String profileRoastingCount) {
        this.profileRoastingCount = profileRoastingCount;
    }

    public String getDeviceRoastingCount() {
        return deviceRoastingCount;
    }

    public void setDeviceRoastingCount(String deviceRoastingCount) {
        this.deviceRoastingCount = deviceRoastingCount;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public byte getIsFree() {
        return isFree;
    }

    public void setIsFree(byte isFree) {
        this.isFree = isFree;
    }

    public byte getProgLocation() {
        return progLocation;
    }

    public void setProgLocation(byte progLocation) {
        this.progLocation = progLocation;
    }

    @Override
    public boolean init(byte[] data) {
        if (data[0] != 2) {
            return false;
        }
        if (data[MAX_LEN-1] != 3) {
            return false;
        }

        // Each field advances start by its width; the header ends at 2+7+3+3+4+3+2 = 24, where the
        // steps begin.
        int start = 0;
        stx = new String(data, start, 1);
        start++;
        cmd = new String(data, start, 1);
        start++;

        progName = new String(data, start, 7);
        start+=7;

        phTemp = new String(data, start, 3);
        start+=3;
        phHeat = new String(data, start, 3);
        start+=3;
        holdTime = new String(data, start, 4);
        start+=4;
        trigTemp = new String(data, start, 3);
        start+=3;
        stepCount = new String(data, start, 2);
        start+=2;
        int byteCount = 0;

        // New lists on each call, so repeated parses do not accumulate steps.
        rpTempList = new ArrayList<>();
        rpHeatList = new ArrayList<>();
        hdTimeList = new ArrayList<>();
        hdHeatList = new ArrayList<>();
        String item;

        while(byteCount < 20) {
            item = new String(data, start, 3);
            start+=3;
            // byteCount always equals the list's current size, so add(index, item) appends. After
            // 20 passes start is 24+260 = 284.
            rpTempList.add(byteCount, item);

            item = new String(data, start, 3);
            start+=3;
            rpHeatList.add(byteCount, item);

            item = new String(data, start, 4);
            start+=4;
            hdTimeList.add(byteCount, item);

            item = new String(data, start, 3);
            start+=3;
            hdHeatList.add(byteCount, item);

            byteCount++;
        }

        // ID at 284 to 288, isFree at 289, slot at 290, BCC at 291 and 292, ETX at 293.
        profileId = new String(data, start, 5);
        start+=5;
        isFree = data[start];
        start++;
        progLocation = data[start];
        start++;
        bcc = new String(data, start, 2);
        start+=2;
        etx = new String(data, start, 1);

        return true;
    }
}
