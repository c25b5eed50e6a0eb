/*
 * Holds one roast profile as a mutable value object: bean, roast and cupping details as display
 * strings, machine settings and time points as ints, and recorded curves, reference curves and
 * variable-point tables as integer lists. The no-argument constructor gives every field except
 * profileName a placeholder, so a new profile can be read or printed before real data is loaded.
 * Getters and setters then read and replace fields directly, with no validation or conversion.
 * Lists pass in and out by reference, and clone is the way to get a copy whose lists can change
 * without touching the source.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implementing Cloneable is what lets the Object.clone call inside clone succeed instead of
 * throwing CloneNotSupportedException. Serializable allows Java object serialization, and the
 * ArrayList fields support it too. Fields have package access, so classes in the same package can
 * read and write them without the accessors.
 */
public class ProfileVO implements Cloneable, Serializable {

    // 基本参数
    String profileName;             // 配置文件名
    /**
     * The constructor sets this to the creation time formatted to the second and copies it into
     * saveTime. Two profiles built within the same second therefore start with equal virKey
     * values.
     */
    String virKey;                  // 虚拟键

    // 档案信息参数
    String notes;                   // 入手备注
    String  composition;            // 混豆
    String  country;                // 国家
    String  region;                 // 地区
    String  variety;                // 品种
    String  processing;             // 处理法
    String  producer;               // 农场名称
    String  distributor;            // 进口商
    /**
     * Weights, loss and the other measured values are kept as strings defaulting to "0", so any
     * arithmetic on them needs the caller to parse the text first.
     */
    String  batchWeight1;           // state1的生豆量
    String  batchWeight2;           // state2的生豆量
    String  loss;                   // 烘焙总失重
    /**
     * Date fields default to zero-filled text such as "00-00-00" rather than null, so string
     * operations on a fresh profile never meet a null here.
     */
    String  purchaseDate;           // 收豆/入手日期
    String  temp;                   // 室温
    String  weather;                // 天气
    String  humidity;               // 湿度
    String  roastDate;              // 烘焙日期

    String  userId;                 // 用户id
    String  model;                  // 机型
    String  sNo;                    // 序列号
    /**
     * The default "0.0(/10)" carries its scale suffix inside the string, so this value is not a
     * plain number and cannot be parsed as one without stripping the suffix.
     */
    String  roastingScore;          // 烘焙评分
    String  agtron;                 // agtron
    String  cuppingScore;           // 杯测评分
    String  cuppingDate;            // 杯测日期
    String  cuppingNotes;           // 杯测备注
    String  aroma;                  // 香气评分
    String  taste;                  // 风味评分
    String  totalTime;              // 烘焙总时间
    String  saveTime;               // 保存时间
    String  developTime;            // 发展时间（一爆至下豆时间）
    String  dtr;                    // 发展时间占比（发展时间/烘焙总时间）
    String  password;               // 密码
    int     download;               // 下载
    int     money;
    String  grind;                  // 研磨粒径
    String  fragrance;              // 香气假测

    // 参考曲线
    boolean check;
    // 配置文件优先级
    int priority;
    // 烘焙预热参数
    int phTemp;
    /**
     * Preheat settings are plain ints starting at 0; nothing in this class limits their range.
     */
    int phHeat;
    // 豆到恒温参数
    int holdingTime;
    /**
     * holdingTime and triggerTemp start at 0 and are copied as-is by clone.
     */
    int triggerTemp;
    // 曲线数据
    ArrayList<Integer> timeList;
    /**
     * Each recorded curve list is seeded with a single 0 by the constructor, so index 0 exists on
     * a fresh profile even before any samples are added.
     */
    ArrayList<Integer> beanList;
    ArrayList<Integer> drumList;
    ArrayList<Integer> heatList;
    ArrayList<Integer> rorList;
    // 参考曲线数据
    ArrayList<Integer> timeRefList;
    /**
     * Reference curve lists follow the same rule as the recorded ones: one 0 element on
     * construction, and a separate copy per list in clone.
     */
    ArrayList<Integer> beanRefList;
    ArrayList<Integer> drumRefList;
    ArrayList<Integer> heatRefList;
    ArrayList<Integer> rorRefList;
    // 变量点数据
    ArrayList<Integer> rpTempList;
    /**
     * The four variable-point lists start with 20 zeros each, so indices 0 to 19 are valid on a
     * fresh profile. A list passed to a setter can have any length, and nothing here checks it.
     */
    ArrayList<Integer> rpHeatList;
    ArrayList<Integer> hdTimeList;
    ArrayList<Integer> hdHeatList;

    String tempUnit;                // 温度单位
    String profileId;               // 配置文件id

    // 变量曲线参数
    int slot;                       // 槽位
    /**
     * A time point holding -1 is absent; readers must test for that before treating the value as a
     * time, since -1 passes through getters and clone unchanged.
     */
    int tpTime, tpTemp;             // 定温干燥
    int ccTime;                     // 持续烘焙，还有其它时间点
    int c1Time;
    int c2Time;
    int tpRefTime;                  // 定温干燥参考曲线
    int ccRefTime;                  // 持续烘焙参考曲线，还有其它时间点
    int c1RefTime;
    int c2RefTime;
    /**
     * Starts at 0, not at the -1 the time points use, so it has no separate absent marker.
     */
    int ejectTemp;                  // 下豆温度

    // 默认构造函数
    public ProfileVO(){
        // 基本参数
        virKey = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());;    // 虚拟键

        // 档案信息参数

        notes = "-";                    // 入手备注
        // Descriptive text fields get "-", numeric text fields "0", and dates and durations
        // zero-filled patterns, so no text field except profileName is null once the constructor
        // returns.
        composition = "-";              // 混豆
        country = "-";                  // 国家
        region = "-";                   // 地区
        variety = "-";                  // 品种
        processing = "-";               // 处理法
        producer = "-";                 // 农场名称
        distributor = "-";              // 进口商
        // Both batch weights start as "0", the same placeholder loss uses.
        batchWeight1 = "0";              // state1的生豆量
        batchWeight2 = "0";              // state2的生豆量
        loss = "0";                      // 烘焙总失重
        // The purchase date placeholder holds only a date, while roastDate below also carries a
        // time part.
        purchaseDate = "00-00-00";      // 收豆/入手日期
        temp = "0";                     // 室温
        weather = "0";                  // 天气
        humidity = "0";                 // 湿度
        // "00-00-00 00:00" adds an hours-and-minutes part to the date pattern used for
        // purchaseDate and cuppingDate.
        roastDate = "00-00-00 00:00";   // 烘焙日期
        // Identity fields start as empty strings rather than "-", unlike the descriptive fields
        // above.
        userId = "";                    // 用户id
        model = "";                     // 机型
        sNo = "";                       // 序列号
        // The score default includes "(/10)", matching the field comment; code that compares
        // scores must handle this suffix.
        roastingScore = "0.0(/10)";     // 烘焙评分
        agtron = "-";                   // agtron
        cuppingScore = "0";             // 杯测评分
        cuppingDate = "00-00-00";       // 杯测日期
        cuppingNotes = "";              // 杯测备注
        aroma = "-";                    // 香气评分
        taste = "-";                    // 风味评分
        // Durations use "00:00" as their zero, the same text developTime gets.
        totalTime = "00:00";            // 烘焙总时间
        // This points at the same String object as virKey. Because String is immutable, a later
        // setVirKey or setSaveTime replaces one reference without changing the other.
        saveTime = virKey;              // 保存时间，与虚拟键相同
        developTime = "00:00";          // 发展时间（一爆至下豆时间）
        dtr = "0";                      // 发展时间占比（发展时间/烘焙总时间）
        password = "";                  // 密码
        download = 0;                   // 下载
        money = 0;
        grind = "";                     // 研磨粒径
        fragrance = "";                 // 香气假测

        // 参考曲线
        check = false;                  // 是否为参考曲线

        // The unit is a string starting as "C"; the class stores whatever setTempUnit passes and
        // never converts any curve or point value.
        tempUnit = "C";                 // 温度单位
        // profileId is a string "0" rather than an int, while slot is an int 0.
        profileId = "0";                // 配置文件id
        slot = 0;                       // 槽位

        // 配置文件优先级
        priority = 1;
        // 烘焙预热参数
        phTemp = 0;
        phHeat = 0;
        // 豆到恒温参数
        holdingTime = 0;
        triggerTemp = 0;
        // 曲线数据
        timeList = new ArrayList<>();
        // Each curve list gets one 0 sample, so reading the first point of a fresh profile finds
        // an element instead of hitting an empty list.
        timeList.add(0);
        beanList = new ArrayList<>();
        beanList.add(0);
        drumList = new ArrayList<>();
        drumList.add(0);
        heatList = new ArrayList<>();
        heatList.add(0);
        rorList = new ArrayList<>();
        rorList.add(0);
        // 参考曲线数据
        timeRefList = new ArrayList<>();
        // Reference lists are seeded the same way, so a fresh profile has a one-point reference
        // curve of zeros.
        timeRefList.add(0);
        beanRefList = new ArrayList<>();
        beanRefList.add(0);
        drumRefList = new ArrayList<>();
        drumRefList.add(0);
        heatRefList = new ArrayList<>();
        heatRefList.add(0);
        rorRefList = new ArrayList<>();
        rorRefList.add(0);
        // 变量点数据
        rpTempList = new ArrayList<>();
        rpHeatList = new ArrayList<>();
        hdTimeList = new ArrayList<>();
        hdHeatList = new ArrayList<>();
        // One pass adds a 0 to all four lists, keeping them at equal length; after 20 iterations
        // each holds indices 0 to 19. Changing the bound changes how many variable points a fresh
        // profile has.
        for(int i = 0;i<20;i++){
            rpTempList.add(0);
            rpHeatList.add(0);
            hdTimeList.add(0);
            hdHeatList.add(0);
        }

        // 变量曲线参数 -1为没有
        tpTime = -1;
        // tpTemp pairs with tpTime but starts at 0, so only tpTime's -1 shows that the point is
        // absent.
        tpTemp = 0;
        ccTime = -1;
        c1Time = -1;
        c2Time = -1;
        tpRefTime = -1;
        ccRefTime = -1;
        c1RefTime = -1;
        c2RefTime = -1;
        // ejectTemp is set to 0 last and has no -1 marker like the times above.
        ejectTemp = 0;
    }

    // 基本参数
    public String getProfileName() {
        // profileName is the one field the constructor leaves unset, so this returns null until
        // setProfileName is called.
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    // 档案信息参数
    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public String getComposition() { return composition; }

    public void setComposition(String composition) { this.composition = composition; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getRegion() { return region; }

    public void setRegion(String region) { this.region = region; }

    public String getVariety() { return variety; }

    public void setVariety(String variety) { this.variety = variety; }

    public String getProcessing() { return processing; }

    public void setProcessing(String processing) { this.processing = processing; }

    public String getProducer() { return producer; }

    public void setProducer(String producer) { this.producer = producer; }

    public String getDistributor() { return distributor; }

    public void setDistributor(String distributor) { this.distributor = distributor; }

    public String getBatchWeight1() { return batchWeight1; }

    /**
     * The parameter is named batchWeight but always lands in batchWeight1; the next setter stores
     * into batchWeight2.
     */
    public void setBatchWeight1(String batchWeight) { this.batchWeight1 = batchWeight; }

    public String getBatchWeight2() { return batchWeight2; }

    public void setBatchWeight2(String batchWeight) { this.batchWeight2 = batchWeight; }

    public String getLoss() { return loss; }

    public void setLoss(String loss) { this.loss = loss; }

    public String getPurchaseDate() { return purchaseDate; }

    public void setPurchaseDate(String purchaseDate) { this.purchaseDate = purchaseDate; }

    public String getWeather() { return weather; }

    public void setWeather(String weather) { this.weather = weather; }

    public String getHumidity() { return humidity; }

    public void setHumidity(String humidity) { this.humidity = humidity; }

    public String getRoastDate() { return roastDate; }

    public void setRoastDate(String roastDate) { this.roastDate = roastDate; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getsNo() { return sNo; }

    public void setsNo(String sNo) { this.sNo = sNo; }

    public String getRoastingScore() { return roastingScore; }

    public void setRoastingScore(String roastingScore) { this.roastingScore = roastingScore; }

    public String getAgtron() { return agtron; }

    public void setAgtron(String agtron) { this.agtron = agtron; }

    public String getCuppingScore() { return cuppingScore; }

    public void setCuppingScore(String cuppingScore) { this.cuppingScore = cuppingScore; }

    public String getCuppingDate() { return cuppingDate; }

    public void setCuppingDate(String cuppingDate) { this.cuppingDate = cuppingDate; }

    public String getCuppingNotes() { return cuppingNotes; }

    public void setCuppingNotes(String cuppingNotes) { this.cuppingNotes = cuppingNotes; }

    public String getAroma() { return aroma; }

    public void setAroma(String aroma) { this.aroma = aroma; }

    public String getTaste() { return taste; }

    public void setTaste(String taste) { this.taste = taste; }

    public String getTotalTime() { return totalTime; }

    public void setTotalTime(String totalTime) { this.totalTime = totalTime; }

    public String getSaveTime() { return saveTime; }

    public void setSaveTime(String saveTime) { this.saveTime = saveTime; }

    public String getDevelopTime() { return developTime; }

    public void setDevelopTime(String developTime) { this.developTime = developTime; }

    public String getDtr() { return dtr; }

    public void setDtr(String dtr) { this.dtr = dtr; }

    public String getVirKey() { return virKey; }

    public void setVirKey(String virKey) { this.virKey = virKey; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public int getDownload() { return download; }

    public void setDownload(int download) { this.download = download; }

    public int getMoney() { return money; }

    public void setMoney(int money) { this.money = money; }

    public String getGrind() { return grind; }

    public void setGrind(String grind) { this.grind = grind; }

    public String getFragrance() { return fragrance; }

    public void setFragrance(String fragrance) { this.fragrance = fragrance; }

    public String getTemp() { return temp; }

    public void setTemp(String temp) { this.temp = temp; }

    // 参考曲线
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPhTemp() {
        return phTemp;
    }

    public void setPhTemp(int phTemp) {
        this.phTemp = phTemp;
    }

    public int getPhHeat() {
        return phHeat;
    }

    public void setPhHeat(int phHeat) {
        this.phHeat = phHeat;
    }

    public int getHoldingTime() {
        return holdingTime;
    }

    public void setHoldingTime(int holdingTime) {
        this.holdingTime = holdingTime;
    }

    public int getTriggerTemp() {
        return triggerTemp;
    }

    public void setTriggerTemp(int triggerTemp) {
        this.triggerTemp = triggerTemp;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or changing samples through
     * the result changes this profile directly.
     */
    public ArrayList<Integer> getTimeList() {
        return timeList;
    }

    /**
     * Stores the caller's reference, so the caller's later edits show up here. A null stored in
     * any list field makes clone throw NullPointerException when it calls clone on that list.
     */
    public void setTimeList(ArrayList<Integer> timeList) {
        this.timeList = timeList;
    }

    public ArrayList<Integer> getBeanList() {
        return beanList;
    }

    public void setBeanList(ArrayList<Integer> beanList) {
        this.beanList = beanList;
    }

    public ArrayList<Integer> getDrumList() {
        return drumList;
    }

    public void setDrumList(ArrayList<Integer> drumList) {
        this.drumList = drumList;
    }

    public ArrayList<Integer> getHeatList() {
        return heatList;
    }

    public void setHeatList(ArrayList<Integer> heatList) {
        this.heatList = heatList;
    }

    public ArrayList<Integer> getRorList() {
        return rorList;
    }

    public void setRorList(ArrayList<Integer> rorList) {
        this.rorList = rorList;
    }

    public ArrayList<Integer> getTimeRefList() {
        return timeRefList;
    }

    public void setTimeRefList(ArrayList<Integer> timeRefList) {
        this.timeRefList = timeRefList;
    }

    public ArrayList<Integer> getBeanRefList() {
        return beanRefList;
    }

    public void setBeanRefList(ArrayList<Integer> beanRefList) {
        this.beanRefList = beanRefList;
    }

    public ArrayList<Integer> getDrumRefList() {
        return drumRefList;
    }

    public void setDrumRefList(ArrayList<Integer> drumRefList) {
        this.drumRefList = drumRefList;
    }

    public ArrayList<Integer> getHeatRefList() {
        return heatRefList;
    }

    public void setHeatRefList(ArrayList<Integer> heatRefList) {
        this.heatRefList = heatRefList;
    }

    public ArrayList<Integer> getRorRefList() {
        return rorRefList;
    }

    public void setRorRefList(ArrayList<Integer> rorRefList) {
        this.rorRefList = rorRefList;
    }

    /**
     * Like the curve getters, this hands out the live list; writing to an index at or beyond its
     * current size throws IndexOutOfBoundsException.
     */
    public ArrayList<Integer> getRpTempList() {
        return rpTempList;
    }

    /**
     * The new list replaces the 20-element default outright, so its length becomes whatever the
     * caller supplies.
     */
    public void setRpTempList(ArrayList<Integer> rpTempList) {
        this.rpTempList = rpTempList;
    }

    public ArrayList<Integer> getRpHeatList() {
        return rpHeatList;
    }

    public void setRpHeatList(ArrayList<Integer> rpHeatList) {
        this.rpHeatList = rpHeatList;
    }

    public ArrayList<Integer> getHdTimeList() {
        return hdTimeList;
    }

    public void setHdTimeList(ArrayList<Integer> hdTimeList) {
        this.hdTimeList = hdTimeList;
    }

    public ArrayList<Integer> getHdHeatList() {
        return hdHeatList;
    }

    public void setHdHeatList(ArrayList<Integer> hdHeatList) {
        this.hdHeatList = hdHeatList;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Returns -1 when the point is absent, which the caller must check before using the value as a
     * time.
     */
    public int getTpTime() {
        return tpTime;
    }

    public void setTpTime(int tpTime) {
        this.tpTime = tpTime;
    }

    public int getTpTemp() {
        return tpTemp;
    }

    public void setTpTemp(int tpTemp) {
        this.tpTemp = tpTemp;
    }

    public int getCcTime() {
        return ccTime;
    }

    public void setCcTime(int ccTime) {
        this.ccTime = ccTime;
    }

    public int getC1Time() {
        return c1Time;
    }

    public void setC1Time(int c1Time) {
        this.c1Time = c1Time;
    }

    public int getC2Time() {
        return c2Time;
    }

    public void setC2Time(int c2Time) {
        this.c2Time = c2Time;
    }

    public int getTpRefTime() {
        return tpRefTime;
    }

    public void setTpRefTime(int tpRefTime) {
        this.tpRefTime = tpRefTime;
    }

    public int getCcRefTime() {
        return ccRefTime;
    }

    public void setCcRefTime(int ccRefTime) {
        this.ccRefTime = ccRefTime;
    }

    public int getC1RefTime() {
        return c1RefTime;
    }

    public void setC1RefTime(int c1RefTime) {
        this.c1RefTime = c1RefTime;
    }

    public int getC2RefTime() {
        return c2RefTime;
    }

    public void setC2RefTime(int c2RefTime) {
        this.c2RefTime = c2RefTime;
    }

    public int getEjectTemp() {
        return ejectTemp;
    }

    public void setEjectTemp(int ejectTemp) {
        this.ejectTemp = ejectTemp;
    }

    @Override
    public String toString() {
        // Joins the fields into one line inside ProfileVO{...}. Most text fields are quoted as
        // name='value', while numbers and lists are unquoted. Lists print in ArrayList's [a, b, c]
        // form, so a fresh profile shows timeList=[0] and twenty zeros for rpTempList. The label
        // holdTime prints the holdingTime field, and a profile whose name was never set prints
        // profileName='null'.
        return "ProfileVO{" +
                "profileName='" + profileName + '\'' +

                ", notes='" + notes + '\'' +
                ", composition='" + composition + '\'' +
                ", country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", variety='" + variety + '\'' +
                ", processing='" + processing + '\'' +
                ", producer='" + producer + '\'' +
                ", distributor='" + distributor + '\'' +
                ", batchWeight1='" + batchWeight1 + '\'' +
                ", batchWeight2='" + batchWeight2 + '\'' +
                ", loss='" + loss + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", weather='" + weather + '\'' +
                ", humidity='" + humidity + '\'' +
                ", roastDate='" + roastDate + '\'' +

                ", userId='" + userId + '\'' +
                ", model='" + model + '\'' +
                ", sNo='" + sNo + '\'' +
                ", roastingScore='" + roastingScore + '\'' +
                ", agtron='" + agtron + '\'' +
                ", cuppingScore='" + cuppingScore + '\'' +
                ", cuppingDate='" + cuppingDate + '\'' +
                ", cuppingNotes='" + cuppingNotes + '\'' +
                ", aroma='" + aroma + '\'' +
                ", taste='" + taste + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", saveTime='" + saveTime + '\'' +
                ", developTime='" + developTime + '\'' +
                ", dtr='" + dtr + '\'' +
                ", virKey='" + virKey + '\'' +
                ", password='" + password + '\'' +
                ", download=" + download +
                ", money=" + money +
                ", grind='" + grind + '\'' +
                ", fragrance='" + fragrance + '\'' +
                ", temp='" + temp + '\'' +
                ", check='" + check + '\'' +

                ", phTemp=" + phTemp +
                ", phHeat=" + phHeat +
                ", holdTime=" + holdingTime +
                ", triggerTemp=" + triggerTemp +
                ", timeList=" + timeList +
                ", beanList=" + beanList +
                ", drumList=" + drumList +
                ", heatList=" + heatList +
                ", rorList=" + rorList +
                ", timeRefList=" + timeRefList +
                ", beanRefList=" + beanRefList +
                ", drumRefList=" + drumRefList +
                ", heatRefList=" + heatRefList +
                ", rorRefList=" + rorRefList +
                ", rpTempList=" + rpTempList +
                ", rpHeatList=" + rpHeatList +
                ", hdTimeList=" + hdTimeList +
                ", hdHeatList=" + hdHeatList +

                ", tempUnit='" + tempUnit + '\'' +
                ", profileId='" + profileId + '\'' +
                ", slot='" + slot +

                ", tpTime=" + tpTime +
                ", tpTemp=" + tpTemp +
                ", ccTime=" + ccTime +
                ", c1Time=" + c1Time +
                ", c2Time=" + c2Time +
                ", tpRefTime=" + tpRefTime +
                ", ccRefTime=" + ccRefTime +
                ", c1RefTime=" + c1RefTime +
                ", c2RefTime=" + c2RefTime +
                ", ejectTemp=" + ejectTemp +

                '}';
    }

    /**
     * Returns a copy whose fourteen lists are new ArrayList objects; a caller that gets
     * CloneNotSupportedException here would only see it if Cloneable were removed from the class.
     */
    @Override
    public ProfileVO clone() throws CloneNotSupportedException {
        // Object.clone already gives the new instance every field of this one, with primitives
        // copied by value and object fields by reference; the steps below set each field again and
        // replace the lists.
        ProfileVO vo = (ProfileVO) super.clone();
        // Strings are immutable and primitives are held by value, so reassigning them leaves the
        // copy equal to the source with no link to later setter calls on either object.
        vo.profileName = this.profileName;

        vo.notes = this.notes;
        vo.composition = this.composition;
        vo.country = this.country;
        vo.region = this.region;
        vo.variety = this.variety;
        vo.processing = this.processing;
        vo.producer = this.producer;
        vo.distributor = this.distributor;
        vo.batchWeight1 = this.batchWeight1;
        vo.batchWeight2 = this.batchWeight2;
        vo.loss = this.loss;
        vo.purchaseDate = this.purchaseDate;
        vo.weather = this.weather;
        vo.temp = this.temp;

        vo.humidity = this.humidity;
        vo.roastDate = this.roastDate;
        vo.userId = this.userId;
        vo.model = this.model;
        vo.sNo = this.sNo;
        vo.roastingScore = this.roastingScore;
        vo.agtron = this.agtron;
        vo.cuppingScore = this.cuppingScore;
        vo.cuppingDate = this.cuppingDate;
        vo.cuppingNotes = this.cuppingNotes;
        vo.aroma = this.aroma;
        vo.taste = this.taste;
        vo.totalTime = this.totalTime;
        vo.saveTime = this.saveTime;
        vo.developTime = this.developTime;
        vo.dtr = this.dtr;
        vo.virKey = this.virKey;
        vo.password = this.password;
        // download and money are ints and are copied by value, so later changes on either object
        // stay separate.
        vo.download = this.download;
        vo.money = this.money;

        vo.grind = this.grind;
        vo.fragrance = this.fragrance;
        vo.check = this.check;

        vo.priority = this.priority;
        vo.phTemp = this.phTemp;
        vo.phHeat = this.phHeat;
        vo.holdingTime = this.holdingTime;
        vo.triggerTemp = this.triggerTemp;
        // Each list gets its own ArrayList.clone, so adding, removing or replacing elements in the
        // copy leaves the source list as it was. The Integer elements are shared, which cannot
        // leak changes because Integer is immutable. The cast is unchecked because ArrayList.clone
        // returns Object.
        vo.timeList = (ArrayList<Integer>) this.timeList.clone();
        vo.beanList = (ArrayList<Integer>) this.beanList.clone();
        vo.drumList = (ArrayList<Integer>) this.drumList.clone();
        vo.heatList = (ArrayList<Integer>) this.heatList.clone();
        vo.rorList = (ArrayList<Integer>) this.rorList.clone();
        // Reference lists are copied one by one in the same way, so editing a copy's reference
        // curve does not change the source.
        vo.timeRefList = (ArrayList<Integer>) this.timeRefList.clone();
        vo.beanRefList = (ArrayList<Integer>) this.beanRefList.clone();
        vo.drumRefList = (ArrayList<Integer>) this.drumRefList.clone();
        vo.heatRefList = (ArrayList<Integer>) this.heatRefList.clone();
        vo.rorRefList = (ArrayList<Integer>) this.rorRefList.clone();
        // Variable-point lists keep their current length in the copy, for example 20 on a profile
        // built by the constructor and never given a replacement list.
        vo.rpTempList = (ArrayList<Integer>) this.rpTempList.clone();
        vo.rpHeatList = (ArrayList<Integer>) this.rpHeatList.clone();
        vo.hdTimeList = (ArrayList<Integer>) this.hdTimeList.clone();
        vo.hdHeatList = (ArrayList<Integer>) this.hdHeatList.clone();

        vo.tempUnit = this.tempUnit;
        vo.profileId = this.profileId;
        vo.slot = this.slot;

        // Time points are copied by value, including any -1 that marks an absent point.
        vo.tpTime = this.tpTime;
        vo.tpTemp = this.tpTemp;
        vo.ccTime = this.ccTime;
        vo.c1Time = this.c1Time;
        vo.c2Time = this.c2Time;
        vo.tpRefTime = this.tpRefTime;
        vo.ccRefTime = this.ccRefTime;
        vo.c1RefTime = this.c1RefTime;
        vo.c2RefTime = this.c2RefTime;
        vo.ejectTemp = this.ejectTemp;

        // The returned object shares only immutable Strings and Integers with the source; every
        // mutable list belongs to it alone.
        return vo;
    }

}
