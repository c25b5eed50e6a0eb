/*
 * Parses a profile block of the same 288-byte size as ProgData2VO, but with the name moved to the
 * end. The order is PH temp (3), heater (3), hold time (4), trigger temp (3), step count (2), 20
 * steps of 13 bytes, profile ID (5), isFree (1) and name (7). It only reads; it has no method that
 * builds a packet.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

import java.util.ArrayList;

public class ProgDataVO {

    Debug DEBUG = new Debug();

    /**
     * 15 header bytes + 20*13 step bytes + 5 + 1 + 7 = 288.
     */
    private final static int MAX_LEN = 288;

    String ph01Temp;
    String ph01Heater;
    String ph01HoldTime;
    String trigTemp;
    String stepCount;
    /**
     * Parallel step lists: entry i of each comes from the same 13-byte step record.
     */
    ArrayList<String> rpTempArray;
    ArrayList<String> rpHeaterArray;
    ArrayList<String> hdTimeArray;
    ArrayList<String> hdHeatArray;
    String profileId;           /*5Byte*/
    byte isFree;           /*YES：此配置免费可浏览，NO：此配置不免费不可浏览*/
    /**
     * Occupies the last 7 bytes of the block here, whereas ProgData2VO puts the name first.
     */
    String profileName;         /*7byte 配置文件名称*/

    public String getPh01Temp() {
        return ph01Temp;
    }

    public void setPh01Temp(String ph01Temp) {
        this.ph01Temp = ph01Temp;
    }

    public String getPh01Heater() {
        return ph01Heater;
    }

    public void setPh01Heater(String ph01Heater) {
        this.ph01Heater = ph01Heater;
    }

    public String getPh01HoldTime() {
        return ph01HoldTime;
    }

    public void setPh01HoldTime(String ph01HoldTime) {
        this.ph01HoldTime = ph01HoldTime;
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

    public ArrayList<String> getRpTempArray() {
        return rpTempArray;
    }

    public void setRpTempArray(ArrayList<String> rpTempArray) {
        this.rpTempArray = rpTempArray;
    }

    public ArrayList<String> getRpHeaterArray() {
        return rpHeaterArray;
    }

    public void setRpHeaterArray(ArrayList<String> rpHeaterArray) {
        this.rpHeaterArray = rpHeaterArray;
    }

    public ArrayList<String> getHdTimeArray() {
        return hdTimeArray;
    }

    public void setHdTimeArray(ArrayList<String> hdTimeArray) {
        this.hdTimeArray = hdTimeArray;
    }

    public ArrayList<String> getHdHeatArray() {
        return hdHeatArray;
    }

    public void setHdHeatArray(ArrayList<String> hdHeatArray) {
        this.hdHeatArray = hdHeatArray;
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
     * Returns the number of bytes consumed: 288 for a full block, or 0 for null. A short block is
     * only logged before the fixed-offset reads. The four lists are recreated on every call.
     */
    public int init(byte[] data){
        if(data == null) {
            DEBUG.e("ProgDataVO data == null");
            return 0;
        } else if(data.length < MAX_LEN) {
            DEBUG.e("ProgDataVO data.length < MAX_LEN");
        }

        ph01Temp = new String(data, 0, 3);
        ph01Heater = new String(data, 3, 3);
        ph01HoldTime = new String(data, 6, 4);
        trigTemp = new String(data, 10, 3);
        stepCount = new String(data, 13, 2);
        // Steps begin at 15 and each pass moves start by 3+3+4+3 = 13, ending at 275.
        int start = 15;
        int byteCount = 0;

        rpTempArray = new ArrayList<>();
        rpHeaterArray = new ArrayList<>();
        hdTimeArray = new ArrayList<>();
        hdHeatArray = new ArrayList<>();
        String item;

        while(byteCount < 20) {
            item = new String(data, start, 3);
            start+=3;
            rpTempArray.add(item);

            item = new String(data, start, 3);
            start+=3;
            rpHeaterArray.add(item);

            item = new String(data, start, 4);
            start+=4;
            hdTimeArray.add(item);

            item = new String(data, start, 3);
            start+=3;
            hdHeatArray.add(item);

            byteCount++;
        }

        // ID at 275 to 279, isFree at 280 and name at 281 to 287, so start ends at 288.
        profileId = new String(data, start, 5);
        start+=5;
        isFree = data[start];
        start++;
        profileName = new String(data, start, 7);
        start+=7;

        return start;
    }

}
