/*
 * Static helpers for profile handling. getWebProfileList turns untyped maps, of the kind Gson
 * yields from JSON, into ProfileVO objects that carry step tables plus reference and real sample
 * series. modifyProfileList fills a missing eject temperature and caps the preheat and trigger
 * values, and transitProfileListTemp converts a whole profile list between Celsius and Fahrenheit.
 * FtoC and CtoF truncate, and every temperature conversion in the file goes through them. Other
 * helpers validate input strings with regular expressions, build styled chart data sets, save
 * screenshots and profiles under one external-storage folder, read profiles from assets and build
 * text spans. The only shared state is the static DEBUG instance.
 */
package com.veldalix.ceroffee.ceroffeepro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.R;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Holds only static members, and DEBUG is its sole field, so no method depends on an instance or
 * on call order.
 */
public class Functions{

    /**
     * One instance, created when the class loads, whose d method receives trace text from
     * getWebProfileList, transitProfileListTemp and modifyProfileList.
     */
    static Debug DEBUG = new Debug();
    /**
     * Returns the position of the first element equal to mac, or -1 when none matches. The
     * comparison uses String.equals, so case and separators must match exactly, and with
     * duplicates the earliest one wins.
     */
    public static int getIndex(List<String> list, String mac)
    {
        return list.indexOf(mac);
    }

    /**
     * Reads the int as four bytes with the lowest byte first, so 0x0101A8C0 gives 192.168.1.1.
     * Masking with 0xff after each shift keeps every octet in 0-255, even when the arithmetic
     * shift copies the sign bit for a top byte of 128 or more.
     */
    public static String getIpAddress(int ip) {
        return String.format("%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff)
        );
    }

    public static String getGatewayAddress(int ip) {
        return String.format("%d.%d.%d.1",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff)
        );
    }

    public static Bitmap getScreenShot(View view){
        // Capturing the root view rather than the given view takes in the whole window the view
        // belongs to.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the cache is switched off, because switching it off
        // releases the cached bitmap; the returned copy stays usable afterwards.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Returns the absolute path of the CEROFFEE folder at the external storage root, creating it
     * and any parents on first use. Null means the folder was absent and could not be created, so
     * callers must check before building file paths. writeProfileVO and writeToJsonProfileVO build
     * the same folder themselves.
     */
    public static String getScreenShotDir() {
        File screenShotDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CEROFFEE");
        if (!screenShotDirFile.exists()) {
            if (!screenShotDirFile.mkdirs()) {
                return null;
            }
        }
        return screenShotDirFile.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to baseDir/filename, replacing any file of that
     * name. Any exception is printed and turned into a null result, so null is the only failure
     * signal the caller gets.
     */
    public static File saveScreenShot(Bitmap bitmap, String baseDir, String filename) {
        File screenShotFile = new File(baseDir, filename);
        try {
            FileOutputStream fos = new FileOutputStream(screenShotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return screenShotFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showToast(final Activity activity, final String toast)
    {
        // A null activity returns at once without showing anything. Otherwise the toast is posted
        // through runOnUiThread, so this may be called from a background thread.
        if(activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each element must be a Map. Numeric fields are cast to Double, the type Gson gives JSON
     * numbers in untyped maps, and then truncated to int, so 205.7 becomes 205; tpTemp is the
     * exception because it arrives as text. A missing numeric key or a missing model leaves a null
     * that throws during unboxing or toLowerCase, which ends the whole conversion. Missing string
     * keys simply leave null fields.
     */
    public static ArrayList<ProfileVO> getWebProfileList(List profilelist) {
        ArrayList<ProfileVO> profileList = new ArrayList<>();
        // Builds one ProfileVO per map and appends them in input order; an empty input list gives
        // an empty result.
        for (int i = 0; i < profilelist.size(); i++) {
            ProfileVO tempProfile = new ProfileVO();
            // profileMap values to profile
            Map profileMap = (Map) profilelist.get(i);
            String backUpTime = (String) profileMap.get("backupTime");
            String tempUnit = (String) profileMap.get("tempUnit");
            // A missing unit defaults to C, and upper-casing means "f" and "F" both end up as F,
            // the two values transitProfileListTemp and modifyProfileList compare against.
            if (tempUnit == null)
                tempUnit = "C";
            tempProfile.setTempUnit(tempUnit.toUpperCase());
            tempProfile.setUserId((String) profileMap.get("userId"));
            tempProfile.setVirKey((String) profileMap.get("virKey"));
            tempProfile.setComposition((String) profileMap.get("compositionName"));
            tempProfile.setDownload((int) ((Double) profileMap.get("download")).doubleValue());
            tempProfile.setMoney((int) ((Double) profileMap.get("money")).doubleValue());
            tempProfile.setProfileName((String) profileMap.get("profileName"));
            tempProfile.setNotes((String) profileMap.get("notes"));
            tempProfile.setSaveTime((String) profileMap.get("m_time"));
            tempProfile.setTotalTime((String) profileMap.get("totalTime"));
            tempProfile.setDevelopTime((String) profileMap.get("developTime"));
            tempProfile.setDtr((String) profileMap.get("dtr"));
            String tempTP = (String) profileMap.get("tpTemp");
            // Text that does not match isValidDouble becomes "0". The value is then truncated, so
            // "201.9" gives 201.
            if (!isValidDouble(tempTP))
                tempTP = "0";
            tempProfile.setTpTemp(Double.valueOf(tempTP).intValue());
            tempProfile.setBatchWeight1((String) profileMap.get("batch_weight1"));
            tempProfile.setBatchWeight2((String) profileMap.get("batch_weight2"));
            tempProfile.setLoss((String) profileMap.get("loss"));
            tempProfile.setPurchaseDate((String) profileMap.get("green_purchase_date"));
            tempProfile.setWeather((String) profileMap.get("weather"));
            tempProfile.setTemp((String) profileMap.get("temp"));
            tempProfile.setHumidity((String) profileMap.get("humidity"));
            tempProfile.setRoastDate((String) profileMap.get("roast_date_time"));
            // The model is stored in lower case, whatever case the source map used.
            tempProfile.setModel(((String) profileMap.get("model")).toLowerCase());
            tempProfile.setsNo((String) profileMap.get("serialNum"));
            tempProfile.setRoastingScore((String) profileMap.get("score"));
            tempProfile.setAgtron((String) profileMap.get("agtron"));
            tempProfile.setCuppingScore((String) profileMap.get("cupping_score"));
            tempProfile.setCuppingDate((String) profileMap.get("cupping_date"));
            tempProfile.setCuppingNotes((String) profileMap.get("cupping_notes"));
            tempProfile.setAroma((String) profileMap.get("aroma"));
            tempProfile.setTaste((String) profileMap.get("taste"));
            tempProfile.setPhTemp((int) ((Double) profileMap.get("ph01_temp")).doubleValue());
            tempProfile.setPhHeat((int) ((Double) profileMap.get("ph01_heat")).doubleValue());
            tempProfile.setHoldingTime((int) ((Double) profileMap.get("holdingTime")).doubleValue());
            tempProfile.setTriggerTemp((int) ((Double) profileMap.get("triggerTemp")).doubleValue());
            tempProfile.setPassword((String) profileMap.get("password"));
            tempProfile.setEjectTemp((int) ((Double) profileMap.get("ejectTemp")).doubleValue());
            //information of composition
            List compositoinlist = (List) profileMap.get("compositionList");
            String country = "";
            String region = "";
            String viriety = "";
            String processing = "";
            String producer = "";
            String distribution = "";
            // Only the first composition entry is copied and later entries are ignored. When the
            // list is absent or empty, the six fields stay empty strings, while a first entry that
            // lacks a key gives that field null.
            if (compositoinlist != null && compositoinlist.size() > 0) {
                Map compositionMap = (Map) compositoinlist.get(0);
                country = (String) compositionMap.get("country");
                region = (String) compositionMap.get("region");
                viriety = (String) compositionMap.get("variety");
                processing = (String) compositionMap.get("processing");
                producer = (String) compositionMap.get("producer");
                distribution = (String) compositionMap.get("distributor");
            }
            // These setters run after the if, so every profile gets all six composition fields set
            // even without composition data.
            tempProfile.setCountry(country);
            tempProfile.setRegion(region);
            tempProfile.setVariety(viriety);
            tempProfile.setProcessing(processing);
            tempProfile.setProducer(producer);
            tempProfile.setDistributor(distribution);
            //add stepMapInfo to profile
            // init all value with 0
            ArrayList<Integer> rptemplist = new ArrayList<Integer>(20);
            ArrayList<Integer> rpheatlist = new ArrayList<Integer>(20);
            ArrayList<Integer> hdtimelist = new ArrayList<Integer>(20);
            ArrayList<Integer> hdheatlist = new ArrayList<Integer>(20);

            for (int j = 0; j < 20; j++) {
                rptemplist.add(0);
                rpheatlist.add(0);
                hdtimelist.add(0);
                hdheatlist.add(0);
            }

            // Steps may arrive in any order, because each one is placed by its stepCount rather
            // than by its position in the list.
            List stepList = (List) profileMap.get("profileDataList");
            DEBUG.d("-----------GetWebProfileAsyncTask--2-1--stepList.size()"+tempProfile.getEjectTemp());
            if (stepList != null && stepList.size() > 0) {
                // set stepMapInfo
                for (int k = 0; k < stepList.size(); k++) {
                    Map stepmap = (Map) stepList.get(k);
                    int stepcount = (int) ((Double) stepmap.get("stepCount")).doubleValue();
                    int rptemp = (int) ((Double) stepmap.get("rp_temp")).doubleValue();
                    int rphp = (int) ((Double) stepmap.get("rp_hp")).doubleValue();
                    int hdtemp = (int) ((Double) stepmap.get("hd_temp")).doubleValue();
                    int hdhp = (int) ((Double) stepmap.get("hd_hp")).doubleValue();
                    DEBUG.d("-----------GetWebProfileAsyncTask--2-1--stepCount"+stepmap);
                    // stepCount is one-based: 3 goes to index 2, 20 to index 19, 21 or more is
                    // skipped, and 0 or a negative count falls into slot 0. When two steps share a
                    // count, the later one in the list stays.
                    if (stepcount > rptemplist.size()) {
                        continue;
                    }
                    // index = stepCount -1
                    if (stepcount > 0) {
                        rptemplist.set(stepcount - 1, rptemp);
                        rpheatlist.set(stepcount - 1, rphp);
                        // The hd_temp value is the one that fills the hdTime table.
                        hdtimelist.set(stepcount - 1, hdtemp);
                        hdheatlist.set(stepcount - 1, hdhp);
                    } else {
                        rptemplist.set(0, rptemp);
                        rpheatlist.set(0, rphp);
                        hdtimelist.set(0, hdtemp);
                        hdheatlist.set(0, hdhp);
                    }
                }
            }
            // The tables are stored even when no steps arrived, so a profile always carries four
            // 20-slot lists, all zeros at minimum.
            tempProfile.setRpTempList(rptemplist);
            tempProfile.setRpHeatList(rpheatlist);
            tempProfile.setHdTimeList(hdtimelist);
            tempProfile.setHdHeatList(hdheatlist);
            // reference data
            ArrayList<Integer> reftimelist = new ArrayList<Integer>();
            ArrayList<Integer> refbeanlist = new ArrayList<Integer>();
            ArrayList<Integer> refdrumtemplist = new ArrayList<Integer>();
            ArrayList<Integer> refdrumheatlist = new ArrayList<Integer>();
            ArrayList<Integer> refrorlist = new ArrayList<Integer>();
            // refDataList
            List refDataList = (List) profileMap.get("referenceDataList");
            if (refDataList != null && refDataList.size() > 0) {
                for (int k = 0; k < refDataList.size(); k++) {
                    Map refmap = (Map) refDataList.get(k);
                    int reftime = (int) ((Double) refmap.get("time")).doubleValue();
                    int bean = (int) ((Double) refmap.get("bean")).doubleValue();
                    int drum = (int) ((Double) refmap.get("drum")).doubleValue();
                    int heat = (int) ((Double) refmap.get("heat")).doubleValue();
                    int ror = (int) ((Double) refmap.get("ror")).doubleValue();
                    String puki = (String) refmap.get("mode");
                    String point = (String) refmap.get("point");
                    reftimelist.add(reftime);
                    refbeanlist.add(bean);
                    refdrumtemplist.add(drum);
                    refdrumheatlist.add(heat);
                    refrorlist.add(ror);
                    // A sample tagged TP, CC, C1 or C2 also records its time as the matching
                    // reference marker. Other tags and untagged samples only feed the lists, and
                    // when a tag repeats, the last sample carrying it wins.
                    if (point != null) {
                        if (point.equals("TP")) {
                            tempProfile.setTpRefTime(reftime);
                        } else if (point.equals("CC")) {
                            tempProfile.setCcRefTime(reftime);
                        } else if (point.equals("C1")) {
                            tempProfile.setC1RefTime(reftime);
                        } else if (point.equals("C2")) {
                            tempProfile.setC2RefTime(reftime);
                        }
                    }
                }
            }
            // Empty lists rather than null are stored when no reference samples arrive, so later
            // loops over them need no null check.
            tempProfile.setTimeRefList(reftimelist);
            tempProfile.setBeanRefList(refbeanlist);
            tempProfile.setDrumRefList(refdrumtemplist);
            tempProfile.setHeatRefList(refdrumheatlist);
            tempProfile.setRorRefList(refrorlist);

            // Real samples are read exactly like the reference samples above, but they fill the
            // profile's live series and the marker times without the Ref suffix.
            ArrayList<Integer> realtimelist = new ArrayList<Integer>();
            ArrayList<Integer> realbeanlist = new ArrayList<Integer>();
            ArrayList<Integer> realdrumtemplist = new ArrayList<Integer>();
            ArrayList<Integer> realdrumheatlist = new ArrayList<Integer>();
            ArrayList<Integer> realrorlist = new ArrayList<Integer>();
            // realDataList
            List realDataList = (List) profileMap.get("realDataList");
            if (realDataList != null && realDataList.size() > 0) {
                for (int k = 0; k < realDataList.size(); k++) {
                    Map refmap = (Map) realDataList.get(k);
                    int reftime = (int) ((Double) refmap.get("time")).doubleValue();
                    int bean = (int) ((Double) refmap.get("bean")).doubleValue();
                    int drum = (int) ((Double) refmap.get("drum")).doubleValue();
                    int heat = (int) ((Double) refmap.get("heat")).doubleValue();
                    int ror = (int) ((Double) refmap.get("ror")).doubleValue();
                    String puki = (String) refmap.get("mode");
                    String point = (String) refmap.get("point");
                    realtimelist.add(reftime);
                    realbeanlist.add(bean);
                    realdrumtemplist.add(drum);
                    realdrumheatlist.add(heat);
                    realrorlist.add(ror);
                    if (point != null) {
                        if (point.equals("TP")) {
                            tempProfile.setTpTime(reftime);
                        } else if (point.equals("CC")) {
                            tempProfile.setCcTime(reftime);
                        } else if (point.equals("C1")) {
                            tempProfile.setC1Time(reftime);
                        } else if (point.equals("C2")) {
                            tempProfile.setC2Time(reftime);
                        }
                    }
                }
            }
            tempProfile.setTimeList(realtimelist);
            tempProfile.setBeanList(realbeanlist);
            tempProfile.setDrumList(realdrumtemplist);
            tempProfile.setHeatList(realdrumheatlist);
            tempProfile.setRorList(realrorlist);

            profileList.add(tempProfile);

        }

        return profileList;

    }

    /**
     * unit => C, F
     *
     * @param temp
     * @param toUnit
     * @param fromUnit
     * @return
     */
    public static String convertTempUnit(int temp, String toUnit, String fromUnit){
        // An empty target unit means no conversion, with the source unit as the label. An empty
        // source unit labels the value with the target unit, also without converting. For example,
        // (212, "C", "F") runs FtoC and gives "100°C", and (100, "F", "C") gives "212°F".
        if(toUnit.equals("")){
            return temp + "°" + fromUnit;
        }
        if(fromUnit.isEmpty()){
            return temp + "°" + toUnit;
        }
        // Equal units need no arithmetic; the number is only labelled.
        if(toUnit.equals(fromUnit)){
            return temp + "°" + toUnit;
        } else {
            // Any target other than C is treated as Fahrenheit, so a unit such as "K" still runs
            // CtoF.
            if(toUnit.equals("C")){
                return FtoC(temp) + "°" + toUnit;
            } else {
                return CtoF(temp) + "°" + toUnit;
            }
        }
    }

    public static String convertTempUnit(String temp, String toUnit, String fromUnit){
        // Text that is not a plain non-negative integer is replaced by "0" before anything else;
        // isValidInteger rejects "-5", "12.5" and "007". So ("abc", "F", "C") gives CtoF(0), that
        // is "32°F", while ("abc", "", "C") gives "0°C".
        if(!isValidInteger(temp)){
            temp = "0";
        }

        if(toUnit.equals("")){
            return temp + "°" + fromUnit;
        }
        if(fromUnit.isEmpty()){
            return temp + "°" + toUnit;
        }
        if(toUnit.equals(fromUnit)) {
            return temp + "°" + toUnit;
        } else {
            if(toUnit.equals("C")){
                return FtoC(Integer.valueOf(temp)) + "°" + toUnit;
            } else {
                return CtoF(Integer.valueOf(temp)) + "°" + toUnit;
            }
        }
    }

    public static int convertTemp(int temp, String toUnit, String fromUnit){
        // Returns the number alone. An empty target returns temp unchanged, and otherwise any
        // mismatch converts, including an empty fromUnit, so convertTemp(50, "C", "") gives
        // FtoC(50) = 10.
        if(toUnit.equals("")){
            return temp;
        }
        if(!toUnit.equals(fromUnit)){
            if(toUnit.equals("C")){
                temp = FtoC(temp);
            }else{
                temp = CtoF(temp);
            }
        }
        return temp;
    }

    public static int convertTemp(String temp, String toUnit, String fromUnit){
        // Unlike the String form of convertTempUnit, there is no validation here: temp must parse
        // as an int, or Integer.valueOf throws NumberFormatException before any unit check.
        // Otherwise this follows convertTemp(int), so ("212", "C", "F") gives 100.
        int result = Integer.valueOf(temp);
        if(toUnit.equals("")){
            result = Integer.valueOf(temp);
        } else {
            if (!toUnit.equals(fromUnit)) {
                if (toUnit.equals("C")) {
                    result = FtoC(Integer.valueOf(temp));
                } else {
                    result = CtoF(Integer.valueOf(temp));
                }
            }
        }
        return result;
    }

    public static int convertRor(int ror, String toUnit, String fromUnit){
        // A rate of rise is a temperature difference, so only the 9/5 or 5/9 scale applies, with
        // no 32 offset. Multiplying before the integer division keeps precision, and Java division
        // truncates toward zero: 10 in C gives 18 in F, 10 in F gives 5 in C, and -10 in F gives
        // -5.
        if(toUnit.equals("")){
            return ror;
        }
        if(!toUnit.equals(fromUnit)){
            if(toUnit.equals("C")){
                ror = (ror*5/9);
            }else{
                ror = (ror*9/5);
            }
        }
        return ror;
    }

    public static int FtoC(int F) {
        // Divides by 1.8 and truncates toward zero instead of rounding: 212 gives 100, 100 gives
        // 37 (from 37.78), and 0 gives -17 (from -17.78).
        double tempDecimal = (double)(F - 32);
        int result = (int)(tempDecimal / 1.8);
        return result;
    }

    public static int CtoF(int C) {
        // Truncates like FtoC: 100 gives 212, 37 gives 98 (from 98.6), and -18 gives 0 (from
        // -0.4). Because both directions truncate, a round trip can move by a degree: 37 C becomes
        // 98 F, and FtoC(98) is 36.
        double tempDecimal = (double)C * 1.8 + 32;
        int result = (int)(tempDecimal);
        return result;
    }

    // agtron score group 25 35 45 55 65 75 85 95
    public static int getAgtronColor(String agtronscore) {
        // The argument must carry the leading '#' and is matched exactly, so "25" or "#30" falls
        // through to white. The result is a color resource ID, not an ARGB value, and has to be
        // resolved through resources before painting.
        if (agtronscore.equals("#25")) {
            return R.color.agtron_25;
        } else if (agtronscore.equals("#35")) {
            return R.color.agtron_35;
        } else if (agtronscore.equals("#45")) {
            return R.color.agtron_45;
        } else if (agtronscore.equals("#55")) {
            return R.color.agtron_55;
        } else if (agtronscore.equals("#65")) {
            return R.color.agtron_65;
        } else if (agtronscore.equals("#75")) {
            return R.color.agtron_75;
        } else if (agtronscore.equals("#85")) {
            return R.color.agtron_85;
        } else if (agtronscore.equals("#95")) {
            return R.color.agtron_95;
        } else {
            return R.color.white;
        }
    }

    // profile name only letters, digits, '-', '(', ')', ':' and spaces
    public static boolean isValidProfileName(String name) {
        // The + quantifier rejects an empty name, and Pattern.matches requires the whole string to
        // match. So "Roast (1)" passes, while "Roast_1" fails on the underscore.
        String pattern = "^[A-Za-z0-9-(): ]+$";
        Boolean match = Pattern.matches(pattern, name);
        return match;
    }

    public static boolean isValidInteger(String name) {
        // Accepts 0, or a digit string without a leading zero. "0" and "120" pass, while "007",
        // "-5", "+5" and "12.5" fail.
        String pattern = "^(0|[1-9]\\d*)$";
        Boolean match = Pattern.matches(pattern, name);
        return match;
    }

    // a web reply is read only when it is a JSON object
    public static boolean isJsonObject(String reply) {
        try {
            // Arrays, bare numbers, strings and JSON null all parse but answer false. Malformed
            // text throws a JsonParseException subtype, which also answers false, so the caller
            // always gets a plain yes or no.
            return JsonParser.parseString(reply).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    // the account password is kept only as this salted hash (PBKDF2, the user ID as salt), in hex
    public static String hashPassword(String userId, String password) {
        try {
            // Ten thousand iterations yield a 256-bit key, which is 32 bytes. The same user ID and
            // password always give the same hex string, so the result can be compared with a
            // stored one.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), userId.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            // BigInteger(1, ...) reads the bytes as an unsigned number, and %064x left-pads with
            // zeros, so a hash whose first bytes are zero still comes out as exactly 64 hex
            // digits.
            return String.format("%064x", new BigInteger(1, hash));
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException is rethrown unchecked, so callers need no throws clause and
            // never receive a partial hash.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isValidDouble(String doubleStr) {
        // An optional minus sign and digits, with an optional tail of one separator and more
        // digits. "-3" and "201.9" pass, while "abc", ".5" and "5." fail because digits are
        // required on both sides of the separator.
        String pattern = "^-?\\d+(.\\d+)?$";
        Boolean match = Pattern.matches(pattern, doubleStr);
        return match;
    }

    // userId only letters and number
    public static boolean isValidUserId(String userId) {
        // A string of any length, including none, passes as long as every character is an ASCII
        // letter or digit, so "abc123" passes and "abc_1" fails.
        String pattern = "^[a-zA-Z0-9]*$";
        Boolean match = Pattern.matches(pattern, userId);
        return match;
    }

    public static boolean isValidEmail(String email) {
        String pattern = "^[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+$";
        Boolean match = Pattern.matches(pattern, email);
        return match;
    }

    /**
     * 0-7: reference sets (TP, CC, 1C, 2C points, then drum, bean, heat, ROR curves),
     * 8-15: the same sets for the aligned curve,
     * 16-19: TP, CC, 1C, 2C marker lines,
     * 20-23: real drum, bean, heat and ROR curves.
     * Any other index gives null.
     */
    public static LineDataSet createLineDataSet(int dataIndex) {

        // Each call builds a fresh set with no entries, which the caller fills and owns; an index
        // outside 0-23 leaves this null.
        LineDataSet tempSet = null;

        // The point sets 0-3 and 8-11 share one style, a grey 20-unit line with filled circles of
        // radius 4, and differ only in their labels.
        if (dataIndex == 0) {
            tempSet = new LineDataSet(null, "TP REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 1) {
            tempSet = new LineDataSet(null, "CC REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 2) {
            tempSet = new LineDataSet(null, "1C REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 3) {
            tempSet = new LineDataSet(null, "2C REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 4) {
            // Curve sets draw no circles and use cubic Bezier smoothing, except the heat sets 6,
            // 14 and 22, which leave the mode at its default.
            tempSet = new LineDataSet(null, "DRUM REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 5) {
            tempSet = new LineDataSet(null, "BEAN REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 6) {
            tempSet = new LineDataSet(null, "HEAT REF");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 7) {
            // The ROR sets 7, 15 and 23 are plotted against the right axis, apart from the
            // temperature curves on the left axis.
            tempSet = new LineDataSet(null, "ROR REF");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 16) {
            tempSet = new LineDataSet(null, "TP");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.parseColor("#a0a0a0"));
            tempSet.setLineWidth(2f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighlightEnabled(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 17) {
            tempSet = new LineDataSet(null, "CC");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.parseColor("#a0a0a0"));
            tempSet.setLineWidth(2f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighlightEnabled(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 18) {
            tempSet = new LineDataSet(null, "1C");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.parseColor("#a0a0a0"));
            tempSet.setLineWidth(2f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighlightEnabled(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 19) {
            tempSet = new LineDataSet(null, "2C");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.parseColor("#a0a0a0"));
            tempSet.setLineWidth(2f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighlightEnabled(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 20) {
            // The real curves 20-23 each get a colour of their own, whereas every reference and
            // aligned set is drawn in the same grey.
            tempSet = new LineDataSet(null, "DRUM");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(255, 194, 0));
            tempSet.setLineWidth(3f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 21) {
            tempSet = new LineDataSet(null, "BEAN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(241, 91, 45));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 22) {
            tempSet = new LineDataSet(null, "HEAT");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(141, 79, 252));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
        }
        // ROR
        else if (dataIndex == 23) {
            tempSet = new LineDataSet(null, "ROR");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.rgb(68, 140, 203));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 8) {
            // The aligned sets 8-15 repeat the reference styles 0-7 exactly, differing only in
            // their labels.
            tempSet = new LineDataSet(null, "TP ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 9) {
            tempSet = new LineDataSet(null, "CC ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 10) {
            tempSet = new LineDataSet(null, "1C ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 11) {
            tempSet = new LineDataSet(null, "2C ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(20f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(true);
            tempSet.setCircleColor(Color.rgb(140, 140, 140));
            tempSet.setCircleRadius(4);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 12) {
            tempSet = new LineDataSet(null, "DRUM ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setDrawCircleHole(false);
            tempSet.setDrawCircles(false);
            tempSet.setHighLightColor(Color.rgb(94, 198, 240));
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 13) {
            tempSet = new LineDataSet(null, "BEAN ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        } else if (dataIndex == 14) {
            tempSet = new LineDataSet(null, "HEAT ALIGN");
            tempSet.setAxisDependency(AxisDependency.LEFT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);

        } else if (dataIndex == 15) {
            tempSet = new LineDataSet(null, "ROR ALIGN");
            tempSet.setAxisDependency(AxisDependency.RIGHT);
            tempSet.setColor(Color.rgb(166, 166, 166));
            tempSet.setLineWidth(3f);
            tempSet.setFillAlpha(65);
            tempSet.setFillColor(Color.WHITE);
            tempSet.setDrawCircleHole(false);
            tempSet.setHighLightColor(Color.rgb(166, 166, 166));
            tempSet.setDrawCircles(false);
            tempSet.setDrawValues(false);
            tempSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }

        return tempSet;
    }

    public static String getXAxisValueFormatter(float tick) {
        // initial value
        int min = 0;
        int sec = 0;
        // min = sec/60
        min = (int) (tick / 60f);
        // The float remainder keeps the fraction until the cast, so 125.7 gives min 2 and sec 5.
        sec = (int) (tick % 60f);
        String result = String.format("%d.%02d", min, sec);

        return result;
    }

    // save profile data to local sd card
    // 写对象
    public static void writeProfileVO(ProfileVO profileVO) {
        // If the folder is missing and cannot be created, the method returns without writing
        // anything.
        File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CEROFFEE");
        if (!baseDir.exists()) {
            if (!baseDir.mkdirs()) {
                return;
            }
        }
        String basicPath = baseDir.getAbsolutePath();
        // The profile name is used as the file name as it stands, so saving a profile replaces any
        // earlier file of the same name.
        File baseFile = new File(basicPath, profileVO.getProfileName());
        FileOutputStream fileOutputStream;
        ObjectOutputStream objectOutputStream;
        try {
            fileOutputStream = new FileOutputStream(baseFile);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Java serialization requires ProfileVO and everything it holds to be serializable;
            // otherwise writeObject throws NotSerializableException, an IOException, which is only
            // printed here.
            objectOutputStream.writeObject(profileVO);
            objectOutputStream.flush();
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            // Failures are printed rather than reported, so callers cannot tell whether the file
            // was written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeToJsonProfileVO(ProfileVO profileVO) {
        // Writes the Gson JSON form of the profile to the same path writeProfileVO uses, so for
        // one profile name the method called last decides the file's format.
        File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CEROFFEE");
        if (!baseDir.exists()) {
            if (!baseDir.mkdirs()) {
                return;
            }
        }
        String basicPath = baseDir.getAbsolutePath();
        File baseFile = new File(basicPath, profileVO.getProfileName());
        FileWriter fileWriter;
        try {
            fileWriter = new FileWriter(baseFile);
            // A default Gson writes every non-transient field and leaves out fields that are null.
            Gson gson = new Gson();
            fileWriter.write(gson.toJson(profileVO));
            fileWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the app's packaged assets, not from the CEROFFEE folder the write methods fill,
     * and decodes the text as UTF-8. An I/O failure yields null, but Gson's parse errors are
     * unchecked and are not caught here, so malformed JSON reaches the caller as an exception.
     */
    public static ProfileVO readToJsonProfileVO(Context context, String fileName) {
        ProfileVO profileVO = null;
        InputStream myInput;
        InputStreamReader inputStreamReader;
        try {
            myInput = context.getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(myInput, "UTF-8");
            Gson gson = new Gson();
            // Gson fills fields by name: keys with no matching field are ignored, and absent keys
            // leave the field at its default.
            profileVO = gson.fromJson(inputStreamReader, ProfileVO.class);
            myInput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profileVO;
    }

    // 读对象
    public static ProfileVO readProfileVO(Context context, String fileName) {
        // Reads from assets like readToJsonProfileVO, but expects the Java serialization format
        // that writeProfileVO produces. A missing asset, a stream error or an unknown class gives
        // null, while an object of another type throws ClassCastException.
        InputStream myInput;
        ObjectInputStream objectInputStream;
        ProfileVO profileVO = null;
        try {
            myInput = context.getAssets().open(fileName);
            objectInputStream = new ObjectInputStream(myInput);
            profileVO = (ProfileVO) objectInputStream.readObject();
            objectInputStream.close();
            myInput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return profileVO;

    }

    public static SpannableString setSpanableString(String text, int startIndex, int endIndex) {
        // Bolds characters from startIndex up to but not including endIndex, so ("Temp: 200", 0,
        // 5) bolds "Temp:". Indices outside the text make setSpan throw IndexOutOfBoundsException.
        SpannableString string = new SpannableString(text);
        string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, 0);
        return string;
    }

    public static SpannableString setBoldString(String text) {
        // Bolds the whole text, the same as setSpanableString(text, 0, text.length()).
        SpannableString string = new SpannableString(text);
        string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, string.length(), 0);
        return string;
    }

    public static SpannableString setNormalString(String text) {
        // Applies Typeface.NORMAL across the whole text, so this span adds no bold or italic
        // style.
        SpannableString string = new SpannableString(text);
        string.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, string.length(), 0);
        return string;
    }

    public static ArrayList<ProfileVO> transitProfileListTemp(ArrayList<ProfileVO> profileList, String newTempUnit) {
        // clone copies only the list, so the ProfileVO objects are shared with the caller's list
        // and converted in place; the caller sees the new values too. Each profile whose unit
        // differs from newTempUnit goes from C to F or from F to C, and a profile in any other
        // unit is left alone.
        ArrayList<ProfileVO> webProfileList = (ArrayList<ProfileVO>) profileList.clone();
        if (webProfileList != null && webProfileList.size() > 0) {
            for (ProfileVO vo : webProfileList) {
                // only modify profiles whose temp unit does not match the new unit
                if (vo.getTempUnit().equals(newTempUnit)) {
                    DEBUG.d("-----------modifyProfileList--2-1--stepList.size()");
                } else {
                    DEBUG.d("-----------modifyProfileList--2-1--getTemp"+vo.getTemp());
                    if (vo.getTempUnit().equals("C")) {
                        // temp
                        if (isInteger(vo.getTemp())) {
                            vo.setTemp(Integer.toString(Functions.CtoF(Integer.parseInt(vo.getTemp()))));
                        } else {
                            vo.setTemp("32");// set default
                        }
                        DEBUG.d("-----------modifyProfileList--2-1--getTemp2"+vo.getTemp());
                        // PhTemp
                        vo.setPhTemp(Functions.CtoF(vo.getPhTemp()));
                        // TriggerTemp
                        vo.setTriggerTemp(Functions.CtoF(vo.getTriggerTemp()));
                        // TPTemp
                        vo.setTpTemp(Functions.CtoF(vo.getTpTemp()));
                        // beanList convert to F
                        ArrayList<Integer> beanList = vo.getBeanList();
                        // Only the bean, drum and ROR series, their reference twins and rpTempList
                        // are converted. The heat, time, rpHeat, hdTime and hdHeat lists,
                        // ejectTemp and the marker times keep their values. Each converted list
                        // must be non-null, as getWebProfileList always leaves them, and is
                        // rebuilt as a new list and set back.
                        ArrayList<Integer> cbeanList = new ArrayList<Integer>();
                        for (Integer temp : beanList) {
                            cbeanList.add(Functions.CtoF(temp));
                        }
                        vo.setBeanList(cbeanList);
                        // drumList convert to F
                        ArrayList<Integer> drumList = vo.getDrumList();
                        ArrayList<Integer> cdrumList = new ArrayList<Integer>();
                        for (Integer temp : drumList) {
                            cdrumList.add(Functions.CtoF(temp));
                        }
                        vo.setDrumList(cdrumList);
                        // rorList convert to F
                        ArrayList<Integer> rorList = vo.getRorList();
                        ArrayList<Integer> cRorList = new ArrayList<Integer>();
                        for (Integer ror : rorList) {
                            // ROR values are scaled by 9/5 with no offset, as in convertRor, so 10
                            // becomes 18.
                            cRorList.add(ror * 9 / 5);
                        }
                        vo.setRorList(cRorList);
                        // ReferenceDataList| beanList convert to F
                        ArrayList<Integer> beanRefList = vo.getBeanRefList();
                        ArrayList<Integer> cbeanrefList = new ArrayList<Integer>();
                        for (Integer temp : beanRefList) {
                            cbeanrefList.add(Functions.CtoF(temp));
                        }
                        vo.setBeanRefList(cbeanrefList);
                        // drumRefList convert to F
                        ArrayList<Integer> drumRefList = vo.getDrumRefList();
                        ArrayList<Integer> cdrumrefList = new ArrayList<Integer>();
                        for (Integer temp : drumRefList) {
                            cdrumrefList.add(Functions.CtoF(temp));
                        }
                        vo.setDrumRefList(cdrumrefList);
                        // rorRefList convert to F
                        ArrayList<Integer> rorRefList = vo.getRorRefList();
                        ArrayList<Integer> rorrefList = new ArrayList<Integer>();
                        for (Integer ror : rorRefList) {
                            rorrefList.add((ror * 9) / 5);
                        }
                        vo.setRorRefList(rorrefList);
                        // rpTemp list convert to F
                        ArrayList<Integer> rpTempList = vo.getRpTempList();
                        ArrayList<Integer> rpList = new ArrayList<Integer>();
                        for (Integer rptemp : rpTempList) {
                            rpList.add(Functions.CtoF(rptemp));
                        }
                        vo.setRpTempList(rpList);
                        // The unit changes only after every value is converted, so the label
                        // matches the numbers once the branch ends.
                        vo.setTempUnit("F");

                    } else if (vo.getTempUnit().equals("F")) {
                        // temp
                        if (isInteger(vo.getTemp())) {
                            vo.setTemp(Integer.toString(Functions.FtoC(Integer.parseInt(vo.getTemp()))));
                        } else {
                            // Non-integer text becomes "0", which is what FtoC(32) gives,
                            // mirroring the "32" default of the Celsius branch.
                            vo.setTemp("0");// set default
                        }
                        DEBUG.d("-----------modifyProfileList--2-1--getTemp2"+vo.getTemp());
                        vo.setPhTemp(Functions.FtoC(vo.getPhTemp()));
                        // TriggerTemp
                        vo.setTriggerTemp(Functions.FtoC(vo.getTriggerTemp()));
                        // TPTemp
                        vo.setTpTemp(Functions.FtoC(vo.getTpTemp()));
                        // beanList convert to C
                        ArrayList<Integer> beanList = vo.getBeanList();
                        ArrayList<Integer> fbeanList = new ArrayList<Integer>();
                        for (Integer temp : beanList) {
                            fbeanList.add(Functions.FtoC(temp));
                        }
                        vo.setBeanList(fbeanList);
                        // drumList convert to C
                        ArrayList<Integer> drumList = vo.getDrumList();
                        ArrayList<Integer> fdrumList = new ArrayList<Integer>();
                        for (Integer temp : drumList) {
                            fdrumList.add(Functions.FtoC(temp));
                        }
                        vo.setDrumList(fdrumList);
                        // rorList convert to C
                        ArrayList<Integer> rorList = vo.getRorList();
                        ArrayList<Integer> frorList = new ArrayList<Integer>();
                        for (Integer ror : rorList) {
                            // Integer scaling by 5/9 truncates, so 18 becomes 10 and 10 becomes 5.
                            frorList.add((ror * 5) / 9);
                        }
                        vo.setRorList(frorList);
                        // ReferenceDataList| beanList convert to C
                        ArrayList<Integer> beanRefList = vo.getBeanRefList();
                        ArrayList<Integer> fbeanrefList = new ArrayList<Integer>();
                        for (Integer temp : beanRefList) {
                            fbeanrefList.add(Functions.FtoC(temp));
                        }
                        vo.setBeanRefList(fbeanrefList);
                        // drumRefList convert to C
                        ArrayList<Integer> drumRefList = vo.getDrumRefList();
                        ArrayList<Integer> fdrumrefList = new ArrayList<Integer>();
                        for (Integer temp : drumRefList) {
                            fdrumrefList.add(Functions.FtoC(temp));
                        }
                        vo.setDrumRefList(fdrumrefList);
                        // rorRefList convert to C
                        ArrayList<Integer> rorRefList = vo.getRorRefList();
                        ArrayList<Integer> frorrefList = new ArrayList<Integer>();
                        for (Integer ror : rorRefList) {
                            frorrefList.add((ror * 5) / 9);
                        }
                        vo.setRorRefList(frorrefList);
                        // rpTemp
                        ArrayList<Integer> rpTempList = vo.getRpTempList();
                        ArrayList<Integer> frpftList = new ArrayList<Integer>();
                        for (Integer rptemp : rpTempList) {
                            frpftList.add(Functions.FtoC(rptemp));
                        }
                        vo.setRpTempList(frpftList);
                        vo.setTempUnit("C");

                    }
                }
            }
        }
        return webProfileList;
    }

    public static ArrayList<ProfileVO> modifyProfileList(ArrayList<ProfileVO> profileList) {
        // No list (an empty page) gives an empty list
        ArrayList<ProfileVO> webProfileList = profileList == null ? new ArrayList<ProfileVO>() : (ArrayList<ProfileVO>) profileList.clone();
        // The clone is shallow, so the corrections below change the caller's ProfileVO objects as
        // well.
        if (webProfileList != null && webProfileList.size() > 0) {
            // validate the Eject Temp
            for (ProfileVO vo : webProfileList) {
                // An eject temperature of 0 counts as unset and is taken from the last bean
                // sample; an empty or absent bean list leaves it at 0. For example, a C profile
                // whose last sample is 210 gets CtoF(210) = 410, and an F profile ending at 400
                // gets 400.
                if(vo.getEjectTemp()==0){
                    ArrayList<Integer> beanList = vo.getBeanList();
                    if(beanList!=null && !beanList.isEmpty()){
                        // take the last bean temp
                        int intEjectTemp = beanList.get(beanList.size()-1);
                        // eject temp is kept in F
                        if(vo.getTempUnit().equals("C")){
                            intEjectTemp = Functions.CtoF(intEjectTemp);
                        }
                        vo.setEjectTemp(intEjectTemp);
                    }
                }

                // cap ph01_temp and triggerTemp (200 C / 392 F)
                // and keep triggerTemp at least 10 below phTemp
                if(vo.getTempUnit().equals("C")){
                    if(vo.getPhTemp()>200){
                        vo.setPhTemp(200);
                    }
                    if(vo.getTriggerTemp()>200){
                        vo.setTriggerTemp(200);
                    }
                    if(vo.getPhTemp()-vo.getTriggerTemp()<10){
                        vo.setTriggerTemp(vo.getPhTemp()-10);
                    }
                }else{
                    if(vo.getPhTemp()>392){
                        vo.setPhTemp(392);
                    }
                    if(vo.getTriggerTemp()>392){
                        vo.setTriggerTemp(392);
                    }
                    if(vo.getPhTemp()-vo.getTriggerTemp()<10){
                        vo.setTriggerTemp(vo.getPhTemp()-10);
                    }
                }

                // The log text reads the sizes of both step lists, so rpTempList and hdTimeList
                // must be non-null, as getWebProfileList leaves them.
                DEBUG.d("-----------GetWebProfileAsyncTask--lastrptemp"+vo.getRpTempList().size()+","+vo.getHdTimeList().size());
                vo.getTempUnit().equals("F");
                vo.getRpTempList();
            }
        }
        return webProfileList;
    }

    public static boolean isInteger(String str) {
        // Looser than isValidInteger, because Integer.parseInt accepts a sign and leading zeros:
        // "-5", "+7" and "007" pass. "12.5", "3000000000" (beyond the int range) and null all give
        // false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }catch (NullPointerException e){
            return false;
        }
    }

}
