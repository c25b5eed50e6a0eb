/*
 * Holds one roasting profile as fixed-width text fields and converts it both ways with a 288-byte
 * block. init slices a received block into the fields at fixed offsets. getPacket pads each field
 * back to its width and writes the fields in the same order. That order is name (7), PH temp (3),
 * PH heat (3), hold time (4), trigger temp (3), step count (2), then 20 steps of rp temp, rp heat,
 * hd time and hd heat (3, 3, 4 and 3 bytes), profile ID (5) and the isFree byte. RResVO hands it
 * the 288 bytes that follow the command byte of a response.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

import java.util.ArrayList;

public class ProgData2VO {
    /**
     * Receives the messages init reports when its input is null or shorter than MAX_LEN.
     */
    Debug DEBUG = new Debug();

    /**
     * Sum of all field widths: 7+3+3+4+3+2 = 22 header bytes, 20 steps of 13 bytes = 260, then 5
     * for the ID and 1 for isFree, so 22+260+6 = 288.
     */
    private final static int MAX_LEN = 288;

    String profileName;         /*配置文件名字，7byte*/
    String phTemp;              /*PH阶段的Temp, 3Byte*/
    String phHeat;              /*PH阶段的Heat, 3Byte*/
    String holdTime;            /*保温时间，4Byte*/
    String trigTemp;            /*触发温度，3Byte*/
    String stepCount;           /*step个数，2Byte*/
    /**
     * The four step lists are parallel: index i of each holds one part of step i. getPacket reads
     * indexes 0 to 19 from each, so each list needs at least 20 entries before it is called.
     */
    ArrayList<String> rpTempList;      /*升温Temp数组，3*20Byte*/
    ArrayList<String> rpHeatList;      /*升温Heat数组，3*20Byte*/
    ArrayList<String> hdTimeList;      /*恒温Time数组，4*20Byte*/
    ArrayList<String> hdHeatList;      /*恒温Heat数组，3*20Byte*/
    String profileId;           /*配置文件ID，5Byte*/
    byte isFree;           /*YES：此配置免费可浏览，NO：此配置不免费不可浏览*/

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

    public void setRpTempList(ArrayList<String> rpTempList) {
        this.rpTempList = rpTempList;
    }

    public ArrayList<String> getRpHeatList() {
        return rpHeatList;
    }

    public void setRpHeatList(ArrayList<String> rpHeaterList) {
        this.rpHeatList = rpHeaterList;
    }

    public ArrayList<String> getHdTimeList() {
        return hdTimeList;
    }

    public void setHdTimeList(ArrayList<String> hdTimeList) {
        this.hdTimeList = hdTimeList;
    }

    public ArrayList<String> getHdHeatList() {
        return hdHeatList;
    }

    public void setHdHeatList(ArrayList<String> hdHeatList) {
        this.hdHeatList = hdHeatList;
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

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getMaxLen() {
        return MAX_LEN;
    }

    /**
     * Returns the number of bytes consumed: 288 for a full block, or 0 for null input. RResVO
     * treats any value other than getMaxLen() as a failed parse. A block shorter than MAX_LEN is
     * only logged, and the fixed-offset reads still follow. Each String is built with the platform
     * default charset and keeps any padding as received.
     */
    public int init(byte[] data){
        if(data == null) {
            DEBUG.e("ProgDataVO data == null");
            return 0;
        } else if(data.length < MAX_LEN) {
            DEBUG.e("ProgDataVO data.length < MAX_LEN");
        }

        profileName = new String(data, 0, 7);
        phTemp = new String(data, 7, 3);
        phHeat = new String(data, 10, 3);
        holdTime = new String(data, 13, 4);
        trigTemp = new String(data, 17, 3);
        stepCount = new String(data, 20, 2);
        // Steps start right after the 22 header bytes; each pass advances start by 13, so after 20
        // passes it reaches 282.
        int start = 22;
        int byteCount = 0;

        // Fresh lists on every call, so a second init replaces the earlier steps rather than
        // appending to them.
        rpTempList = new ArrayList<>();
        rpHeatList = new ArrayList<>();
        hdTimeList = new ArrayList<>();
        hdHeatList = new ArrayList<>();
        String item;

        while(byteCount < 20) {
            item = new String(data, start, 3);
            start+=3;
            rpTempList.add(item);

            item = new String(data, start, 3);
            start+=3;
            rpHeatList.add(item);

            item = new String(data, start, 4);
            start+=4;
            hdTimeList.add(item);

            item = new String(data, start, 3);
            start+=3;
            hdHeatList.add(item);

            byteCount++;
        }

        // Bytes 282 to 286 are the ID and byte 287 is isFree, leaving start at 288.
        profileId = new String(data, start, 5);
        start+=5;
        isFree = data[start];
        start++;

        return start;
    }

    /**
     * Builds a new 288-byte block in the same layout that init reads. The header fields and
     * profileId are written back into this object after padding, so a call normalises them, while
     * list entries are padded only in the packet. String.format does not trim values longer than
     * their width; only their first width bytes are copied.
     */
    public byte[] getPacket(){
        byte[] packet=new byte[MAX_LEN];

        // The name is left-justified with trailing spaces, e.g. "Dark" becomes "Dark   ", and
        // unlike the numeric fields its spaces are kept.
        if(profileName == null || profileName.length() != 7)
            profileName = String.format("%-7s", profileName);
        System.arraycopy(profileName.getBytes(), 0, packet, 0, 7);

        // Numeric fields are right-justified and every space becomes '0', e.g. "95" becomes " 95"
        // and then "095". replaceAll also changes any space inside a value.
        if(phTemp == null || phTemp.length() != 3)
            phTemp = String.format("%3s", phTemp);
        phTemp = phTemp.replaceAll(" ", "0");
        System.arraycopy(phTemp.getBytes(), 0, packet, 7, 3);

        if(phHeat == null || phHeat.length() != 3)
            phHeat = String.format("%3s", phHeat);
        phHeat = phHeat.replaceAll(" ", "0");
        System.arraycopy(phHeat.getBytes(), 0, packet, 10, 3);

        if(holdTime == null || holdTime.length() != 4)
            holdTime = String.format("%4s", holdTime);
        holdTime = holdTime.replaceAll(" ", "0");
        System.arraycopy(holdTime.getBytes(), 0, packet, 13, 4);

        if(trigTemp == null || trigTemp.length() != 3)
            trigTemp = String.format("%3s", trigTemp);
        trigTemp = trigTemp.replaceAll(" ", "0");
        System.arraycopy(trigTemp.getBytes(), 0, packet, 17, 3);

        if(stepCount == null || stepCount.length() != 2)
            stepCount = String.format("%2s", stepCount);
        stepCount = stepCount.replaceAll(" ", "0");
        System.arraycopy(stepCount.getBytes(), 0, packet, 20, 2);

        int start = 22;
        int count = 0;
        String tempStr;

        // Writes step i at offset 22 + 13*i in rp temp, rp heat, hd time, hd heat order, matching
        // init.
        while(count < 20) {
            tempStr = rpTempList.get(count);
            if(tempStr == null || tempStr.length() != 3)
                tempStr = String.format("%3s", tempStr);
            tempStr = tempStr.replaceAll(" ", "0");
            System.arraycopy(tempStr.getBytes(), 0, packet, start, 3);
            start+=3;

            tempStr = rpHeatList.get(count);
            if(tempStr == null || tempStr.length() != 3)
                tempStr = String.format("%3s", tempStr);
            tempStr = tempStr.replaceAll(" ", "0");
            System.arraycopy(tempStr.getBytes(), 0, packet, start, 3);
            start+=3;

            tempStr = hdTimeList.get(count);
            if(tempStr == null || tempStr.length() != 4)
                tempStr = String.format("%4s", tempStr);
            tempStr = tempStr.replaceAll(" ", "0");
            System.arraycopy(tempStr.getBytes(), 0, packet, start, 4);
            start+=4;

            tempStr = hdHeatList.get(count);
            if(tempStr == null || tempStr.length() != 3)
                tempStr = String.format("%3s", tempStr);
            tempStr = tempStr.replaceAll(" ", "0");
            System.arraycopy(tempStr.getBytes(), 0, packet, start, 3);
            start+=3;

            count++;
        }

        // Unlike the other numeric fields the ID is left-justified, so the zeros go after it:
        // "123" becomes "123  " and then "12300".
        if(profileId == null || profileId.length() != 5)
            profileId = String.format("%-5s", profileId);
        profileId = profileId.replaceAll(" ", "0");
        System.arraycopy(profileId.getBytes(), 0, packet, start, 5);
        start+=5;

        packet[start] = isFree;

        return packet;
    }

    @Override
    public String toString() {
        return "ProgData2VO{" +
                "phTemp='" + phTemp + '\'' +
                ", phHeat='" + phHeat + '\'' +
                ", holdTime='" + holdTime + '\'' +
                ", trigTemp='" + trigTemp + '\'' +
                ", stepCount='" + stepCount + '\'' +
                ", rpTempList=" + rpTempList +
                ", rpHeatList=" + rpHeatList +
                ", hdTimeList=" + hdTimeList +
                ", hdHeatList=" + hdHeatList +
                ", profileId='" + profileId + '\'' +
                ", isFree=" + isFree +
                ", profileName='" + profileName + '\'' +
                '}';
    }
}
