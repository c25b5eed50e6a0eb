/*
 * Wraps each call to a single remote service as a method that builds a request URL from a fixed
 * base plus an endpoint name, posts it through a fresh Http object and returns the raw response
 * string unparsed. Most methods put every value in the query string and post with an
 * "application/json" content type and a null body. backupProfile and uploadProfile instead turn a
 * ProfileVO into five JSON arrays with Gson and send them as a form-urlencoded body. Apart from
 * the DEBUG field no state is kept between calls, so the methods can be called in any order.
 */
package com.veldalix.ceroffee.ceroffeepro.http;

import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpFunctions {

    /**
     * The only instance field; every method creates its own StringBuffer and Http, so nothing else
     * carries over from one call to the next.
     */
    Debug DEBUG = new Debug();

    /**
     * Percent-encodes a query value as UTF-8 and then swaps URLEncoder's '+' for '%20'. Because a
     * literal '+' in the input is already turned into "%2B" by URLEncoder, only encoded spaces are
     * affected: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
     */
    private String encode(String value) {
        // A null value is passed straight back, and a caller's StringBuffer.append then writes the
        // four characters "null" into the URL.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Sends accountId as the only query parameter, appended as is, so it has to be URL-safe
     * already; the response string is returned without any checks.
     */
    public String checkId(String accountId) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("checkId");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);

        // The null third argument means no request body; everything the server needs is in the
        // URL.
        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * accountId is appended raw while the password and email go through encode, so characters such
     * as '@' and '+' in them survive the query string: "a+b@x" is sent as "a%2Bb%40x".
     */
    public String register(String accountId,String accountPw,String accountEmail) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("register");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("accountPw");
        url.append("=");
        url.append(encode(accountPw));
        url.append("&");
        url.append("accountEmail");
        url.append("=");
        url.append(encode(accountEmail));

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * The query carries accountId and a fixed lang=ko value, and is posted to the unRegister
     * endpoint.
     */
    public String unregister(String accountId,String accountPw) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("unRegister");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("lang");
        url.append("=");
        url.append("ko");

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * Same query shape as login, id raw and password encoded, but posted to the changePw endpoint.
     */
    public String changePassword(String accountId,String accountPw) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("changePw");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("accountPw");
        url.append("=");
        url.append(encode(accountPw));

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * Posts the id and the encoded password to getLoginInfo and hands back the server's response
     * text; callers decide from that text whether the login succeeded.
     */
    public String login(String accountId,String accountPw) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("getLoginInfo");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("accountPw");
        url.append("=");
        url.append(encode(accountPw));

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);
        DEBUG.e("Httpfunctions login" + json);

        return json;
    }

    /**
     * Requests one page of the account's backed-up profiles. accountId, tempUnit and page are
     * appended as given; weight and ejectTemp are optional filters.
     */
    public String getBackupAllProfile(final String accountId, final String model, final String weight, final String ejectTemp, final String tempUnit, final String page) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("getBackupProfileList");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("model");
        url.append("=");
        // model must not be null, since toLowerCase is called on it; the value is lowercased with
        // the default locale, so "Pro" is sent as "pro".
        url.append(model.toLowerCase());
        url.append("&");
        url.append("tempUnit");
        url.append("=");
        url.append(tempUnit);
        url.append("&");
        url.append("page");
        url.append("=");
        url.append(page);
        // A null weight or ejectTemp leaves its parameter out of the query entirely, rather than
        // sending the text "null" as happens for the unchecked parameters.
        if (weight != null) {
            url.append("&");
            url.append("weight");
            url.append("=");
            url.append(weight);
        }
        if (ejectTemp != null) {
            url.append("&");
            url.append("ejectTemp");
            url.append("=");
            url.append(ejectTemp);
        }

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);
        DEBUG.d("-----------getWebAllProfile: " + json);

        return json;
    }

    /**
     * Builds exactly the same query as getBackupAllProfile, with the same optional weight and
     * ejectTemp handling, but targets the newGetBackupProfileList endpoint.
     */
    public String getWebAllProfile(final String accountId, final String model, final String weight, final String ejectTemp, final String tempUnit, final String page) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("newGetBackupProfileList");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("model");
        url.append("=");
        url.append(model.toLowerCase());
        url.append("&");
        url.append("tempUnit");
        url.append("=");
        url.append(tempUnit);
        url.append("&");
        url.append("page");
        url.append("=");
        url.append(page);
        if (weight != null) {
            url.append("&");
            url.append("weight");
            url.append("=");
            url.append(weight);
        }
        if (ejectTemp != null) {
            url.append("&");
            url.append("ejectTemp");
            url.append("=");
            url.append(ejectTemp);
        }

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);
        DEBUG.d("-----------getWebAllProfile: " + json);

        return json;
    }

    /**
     * Adds the caller's flag and a fixed lang=ko to the list query; model, tempUnit, page and the
     * optional weight and ejectTemp filters are handled as in the other list requests.
     */
    public String getWebAllProfileSort(final String accountId,final String flag, final String sort, final String model, final String weight, final String ejectTemp, final String tempUnit, final String page) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("newGetWebProfileListSort");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);
        url.append("&");
        url.append("flag");
        url.append("=");
        url.append(flag);
        url.append("&");
        url.append("lang");
        url.append("=");
        url.append("ko");
        url.append("&");
        url.append("model");
        url.append("=");
        url.append(model.toLowerCase());
        url.append("&");
        url.append("tempUnit");
        url.append("=");
        url.append(tempUnit);
        url.append("&");
        url.append("page");
        url.append("=");
        url.append(page);
        if (weight != null) {
            url.append("&");
            url.append("weight");
            url.append("=");
            url.append(weight);
        }
        if (ejectTemp != null) {
            url.append("&");
            url.append("ejectTemp");
            url.append("=");
            url.append(ejectTemp);
        }

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * Search request with no account parameter: the search text is the only value passed through
     * encode, so spaces and other reserved characters in it are percent-encoded, while the filters
     * are appended raw.
     */
    public String getWebProfileSearch(final String value, final String searchType, final String model, final String weight, final String tempUnit, final String ejectTemp, final String page) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("newGetWebProfileListSearch");
        url.append("?");
        url.append("value");
        url.append("=");
        url.append(encode(value));
        url.append("&");
        url.append("lang");
        url.append("=");
        url.append("ko");
        url.append("&");
        url.append("model");
        url.append("=");
        url.append(model.toLowerCase());
        url.append("&");
        url.append("tempUnit");
        url.append("=");
        url.append(tempUnit);
        url.append("&");
        url.append("page");
        url.append("=");
        url.append(page);
        if (weight != null) {
            url.append("&");
            url.append("weight");
            url.append("=");
            url.append(weight);
        }
        if (ejectTemp != null) {
            url.append("&");
            url.append("ejectTemp");
            url.append("=");
            url.append(ejectTemp);
        }

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * Posts only the account id to the deleteBackList endpoint and returns the raw response.
     */
    public String deleteWebAllProfile(final String accountId) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("deleteBackList");
        url.append("?");
        url.append("accountId");
        url.append("=");
        url.append(accountId);

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }

    /**
     * Turns one ProfileVO into five JSON arrays (the summary map, 20 step rows, reference samples,
     * the bean composition and recorded samples), form-encodes them as the request body and posts
     * it to backupUpload. The URL has no query string because every field travels in the body.
     */
    public String backupProfile(final String accountId, final ProfileVO profileVO) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("backupUpload");

        String profileToJson = null;
        String profileDataToJson = null;
        String referenceDataToJson = null;
        String compositionToJson = null;
        String realDataToJson = null;

        // The backup time is the local date and time at the moment of the call, to the second, in
        // the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Gson gson = new Gson();
        // The brace after this declaration opens a plain block that only limits the scope of
        // newMapData, so the profile array always holds exactly one map.
        List<Map<String, Object>> listProfile = new ArrayList<Map<String, Object>>();{

            Map<String, Object> newMapData = new HashMap<String, Object>();
            // With Gson's default settings, any entry whose value is null is left out of the JSON,
            // so the server may receive fewer keys than are put here.
            newMapData.put("tempUnit", profileVO.getTempUnit());
            newMapData.put("accountId", accountId);
            // backupTime and accountId are the only keys set from outside the ProfileVO;
            // uploadProfile omits both.
            newMapData.put("backupTime", sdf.format(now));
            newMapData.put("userId",profileVO.getUserId());
            newMapData.put("virKey", profileVO.getVirKey());
            newMapData.put("download",profileVO.getDownload());
            newMapData.put("money",profileVO.getMoney());
            newMapData.put("profileName", profileVO.getProfileName());
            newMapData.put("notes", profileVO.getNotes());
            newMapData.put("m_time", profileVO.getSaveTime());
            newMapData.put("totalTime", profileVO.getTotalTime());
            newMapData.put("developTime", profileVO.getDevelopTime());
            newMapData.put("dtr", profileVO.getDtr());
            // Wrapping tpTemp in String.valueOf makes Gson write it as a JSON string rather than a
            // number.
            newMapData.put("tpTemp", String.valueOf(profileVO.getTpTemp()));
            newMapData.put("compositionName", profileVO.getComposition());
            newMapData.put("batch_weight1", profileVO.getBatchWeight1());
            newMapData.put("batch_weight2", profileVO.getBatchWeight2());
            newMapData.put("loss", profileVO.getLoss());
            newMapData.put("green_purchase_date", profileVO.getPurchaseDate());
            newMapData.put("weather", profileVO.getWeather());
            newMapData.put("temp", profileVO.getTemp());
            newMapData.put("humidity", profileVO.getHumidity());
            newMapData.put("roast_date_time", profileVO.getRoastDate());
            newMapData.put("model", profileVO.getModel());
            newMapData.put("serialNum", profileVO.getsNo());
            newMapData.put("score", profileVO.getRoastingScore());
            newMapData.put("agtron", profileVO.getAgtron());
            newMapData.put("cupping_score", profileVO.getCuppingScore());
            newMapData.put("cupping_date", profileVO.getCuppingDate());
            newMapData.put("cupping_notes", profileVO.getCuppingNotes());
            newMapData.put("aroma", profileVO.getAroma());
            newMapData.put("taste", profileVO.getTaste());
            newMapData.put("ph01_temp", profileVO.getPhTemp());
            newMapData.put("ph01_heat", profileVO.getPhHeat());
            newMapData.put("holdingTime", profileVO.getHoldingTime());
            newMapData.put("triggerTemp", profileVO.getTriggerTemp());
            newMapData.put("ejectTemp", profileVO.getEjectTemp());

            listProfile.add(newMapData);
        }

        // HashMap does not keep insertion order, so the key order inside each JSON object is not
        // fixed.
        profileToJson = gson.toJson(listProfile);

        List<Map<String, Object>> listProfileData = new ArrayList<Map<String, Object>>();
        // Always exactly 20 step rows, numbered 1 to 20 through stepCount; each of the four step
        // lists must hold at least 20 entries, since entries 0 to 19 are read.
        for(int i=0; i<20; i++) {
            Map<String, Object> mapProfileData = new HashMap<String, Object>();
            mapProfileData.put("stepCount", i+1);
            mapProfileData.put("rp_temp", profileVO.getRpTempList().get(i));
            mapProfileData.put("rp_hp", profileVO.getRpHeatList().get(i));
            mapProfileData.put("hd_temp", profileVO.getHdTimeList().get(i));
            mapProfileData.put("hd_hp", profileVO.getHdHeatList().get(i));

            listProfileData.add(mapProfileData);
        }
        profileDataToJson = gson.toJson(listProfileData);


        // Marker times for the reference curve; any sample whose time equals one of them is tagged
        // with that marker's label.
        int tpR = profileVO.getTpRefTime();
        int ccR = profileVO.getCcRefTime();
        int c1R = profileVO.getC1RefTime();
        int c2R = profileVO.getC2RefTime();

        List<Map<String, Object>> listReferenceData = new ArrayList<Map<String, Object>>();
        // The loop is bounded by the size of the time list, so the bean, drum, heat and RoR
        // reference lists must be at least that long.
        for(int i=0; i<profileVO.getTimeRefList().size(); i++) {
            int time = profileVO.getTimeRefList().get(i);
            Map<String, Object> mapReferenceData = new HashMap<String, Object>();
            mapReferenceData.put("time", time);
            mapReferenceData.put("bean", profileVO.getBeanRefList().get(i));
            mapReferenceData.put("drum", profileVO.getDrumRefList().get(i));
            mapReferenceData.put("heat", profileVO.getHeatRefList().get(i));
            mapReferenceData.put("ror", profileVO.getRorRefList().get(i));
            mapReferenceData.put("mode", "");

            // The checks run in a fixed order and stop at the first match, so when two markers
            // share a time the earlier one wins: with tpR = 90 and ccR = 90, the sample at 90 is
            // tagged "TP" and no sample gets "CC".
            if(time == tpR){
                mapReferenceData.put("point", "TP");
            } else if(time == ccR){
                mapReferenceData.put("point", "CC");
            } else if(time == c1R){
                mapReferenceData.put("point", "C1");
            } else if(time == c2R){
                mapReferenceData.put("point", "C2");
            } else {
                // Samples that match no marker carry the string "0", so every row has a point
                // value.
                mapReferenceData.put("point", "0");
            }

            listReferenceData.add(mapReferenceData);
        }
        referenceDataToJson = gson.toJson(listReferenceData);


        // Another single-map array built in a scoped block, holding the bean origin fields.
        List<Map<String, Object>> listComposition = new ArrayList<Map<String, Object>>();{
            Map<String, Object> mapComposition = new HashMap<String, Object>();
            mapComposition.put("country", profileVO.getCountry());
            mapComposition.put("region", profileVO.getRegion());
            mapComposition.put("variety", profileVO.getVariety());
            mapComposition.put("processing", profileVO.getProcessing());
            mapComposition.put("producer", profileVO.getProducer());
            mapComposition.put("distributor", profileVO.getDistributor());

            listComposition.add(mapComposition);
        }
        compositionToJson = gson.toJson(listComposition);

        // The recorded curve is tagged against its own marker times, not the reference ones read
        // above.
        int tpRd = profileVO.getTpTime();
        int ccRd = profileVO.getCcTime();
        int c1Rd = profileVO.getC1Time();
        int c2Rd = profileVO.getC2Time();

        List<Map<String, Object>> listRealData = new ArrayList<>();
        // Same row layout and the same first-match tagging as the reference loop, driven by the
        // size of the time list; the bean, drum, heat and RoR lists must be at least that long.
        for(int i=0; i<profileVO.getTimeList().size();i++) {
            int time = profileVO.getTimeList().get(i);
            Map<String, Object> mapRealData = new HashMap<>();
            mapRealData.put("time", time);
            mapRealData.put("bean", profileVO.getBeanList().get(i));
            mapRealData.put("drum", profileVO.getDrumList().get(i));
            mapRealData.put("heat", profileVO.getHeatList().get(i));
            mapRealData.put("ror", profileVO.getRorList().get(i));
            mapRealData.put("mode", "");

            if(time == tpRd){
                mapRealData.put("point", "TP");
            } else if(time == ccRd){
                mapRealData.put("point", "CC");
            } else if(time == c1Rd){
                mapRealData.put("point", "C1");
            } else if(time == c2Rd){
                mapRealData.put("point", "C2");
            } else {
                mapRealData.put("point","0");
            }

            listRealData.add(mapRealData);
        }
        realDataToJson = gson.toJson(listRealData);

        DEBUG.d("param1:" + profileToJson);
        DEBUG.d("param2:" + profileDataToJson);
        DEBUG.d("param3:" + referenceDataToJson);
        DEBUG.d("param4:" + compositionToJson);
        DEBUG.d("param5:" + realDataToJson);

        // Each JSON array becomes one form field, in the order profile, profileData,
        // referenceData, composition, realData.
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("profile");
            buffer.append("=");
            // Plain URLEncoder output is kept here, '+' standing for a space, which is the
            // form-urlencoded convention; the '%20' replacement in encode applies only to query
            // strings.
            buffer.append(URLEncoder.encode(profileToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("profileData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(profileDataToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("referenceData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(referenceDataToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("composition");
            buffer.append("=");
            buffer.append(URLEncoder.encode(compositionToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("realData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(realDataToJson, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String body = buffer.toString();
        Http http = new Http();
        // The form content type matches how the body was built above.
        String json = http.doPost("application/x-www-form-urlencoded", url.toString(), body);

        return json;
    }

    /**
     * Builds the same five arrays as backupProfile, with these differences: the profile map gets
     * the VO's password, the userid argument as userId and a money value of 0 instead of the
     * account id and backup time, and the form body ends with an extra lang field. It posts to the
     * webUpload endpoint.
     */
    public String uploadProfile(final String userid, final String userPw, final ProfileVO profileVO) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("webUpload");

        String profileToJson = null;
        String profileDataToJson = null;
        String referenceDataToJson = null;
        String compositionToJson = null;
        String realDataToJson = null;

        Gson gson = new Gson();
        List<Map<String, Object>> listProfile = new ArrayList<Map<String, Object>>();{

            Map<String, Object> newMapData = new HashMap<String, Object>();
            newMapData.put("tempUnit", profileVO.getTempUnit());
            // The password placed in the JSON comes from the ProfileVO, not from the method's
            // arguments.
            newMapData.put("password", profileVO.getPassword());
            newMapData.put("userId",userid);
            newMapData.put("virKey", profileVO.getVirKey());
            newMapData.put("download",profileVO.getDownload());
            // money is fixed at 0 here, where backupProfile copies it from the VO.
            newMapData.put("money",0);
            newMapData.put("profileName", profileVO.getProfileName());
            newMapData.put("notes", profileVO.getNotes());
            newMapData.put("m_time", profileVO.getSaveTime());
            newMapData.put("totalTime", profileVO.getTotalTime());
            newMapData.put("developTime", profileVO.getDevelopTime());
            newMapData.put("dtr", profileVO.getDtr());
            newMapData.put("tpTemp", String.valueOf(profileVO.getTpTemp()));
            newMapData.put("compositionName", profileVO.getComposition());
            newMapData.put("batch_weight1", profileVO.getBatchWeight1());
            newMapData.put("batch_weight2", profileVO.getBatchWeight2());
            newMapData.put("loss", profileVO.getLoss());
            newMapData.put("green_purchase_date", profileVO.getPurchaseDate());
            newMapData.put("weather", profileVO.getWeather());
            newMapData.put("temp", profileVO.getTemp());
            newMapData.put("humidity", profileVO.getHumidity());
            newMapData.put("roast_date_time", profileVO.getRoastDate());
            newMapData.put("model", profileVO.getModel());
            newMapData.put("serialNum", profileVO.getsNo());
            newMapData.put("score", profileVO.getRoastingScore());
            newMapData.put("agtron", profileVO.getAgtron());
            newMapData.put("cupping_score", profileVO.getCuppingScore());
            newMapData.put("cupping_date", profileVO.getCuppingDate());
            newMapData.put("cupping_notes", profileVO.getCuppingNotes());
            newMapData.put("aroma", profileVO.getAroma());
            newMapData.put("taste", profileVO.getTaste());
            newMapData.put("ph01_temp", profileVO.getPhTemp());
            newMapData.put("ph01_heat", profileVO.getPhHeat());
            newMapData.put("holdingTime", profileVO.getHoldingTime());
            newMapData.put("triggerTemp", profileVO.getTriggerTemp());
            newMapData.put("ejectTemp", profileVO.getEjectTemp());

            listProfile.add(newMapData);
        }

        profileToJson = gson.toJson(listProfile);

        List<Map<String, Object>> listProfileData = new ArrayList<Map<String, Object>>();
        // Same fixed count of 20 step rows as in backupProfile, so the same minimum list lengths
        // apply.
        for(int i=0; i<20; i++) {
            Map<String, Object> mapProfileData = new HashMap<String, Object>();
            mapProfileData.put("stepCount", i+1);
            mapProfileData.put("rp_temp", profileVO.getRpTempList().get(i));
            mapProfileData.put("rp_hp", profileVO.getRpHeatList().get(i));
            mapProfileData.put("hd_temp", profileVO.getHdTimeList().get(i));
            mapProfileData.put("hd_hp", profileVO.getHdHeatList().get(i));

            listProfileData.add(mapProfileData);
        }
        profileDataToJson = gson.toJson(listProfileData);


        int tpR = profileVO.getTpRefTime();
        int ccR = profileVO.getCcRefTime();
        int c1R = profileVO.getC1RefTime();
        int c2R = profileVO.getC2RefTime();

        List<Map<String, Object>> listReferenceData = new ArrayList<Map<String, Object>>();
        for(int i=0; i<profileVO.getTimeRefList().size(); i++) {
            int time = profileVO.getTimeRefList().get(i);
            Map<String, Object> mapReferenceData = new HashMap<String, Object>();
            mapReferenceData.put("time", time);
            mapReferenceData.put("bean", profileVO.getBeanRefList().get(i));
            mapReferenceData.put("drum", profileVO.getDrumRefList().get(i));
            mapReferenceData.put("heat", profileVO.getHeatRefList().get(i));
            mapReferenceData.put("ror", profileVO.getRorRefList().get(i));
            mapReferenceData.put("mode", "");

            if(time == tpR){
                mapReferenceData.put("point", "TP");
            } else if(time == ccR){
                mapReferenceData.put("point", "CC");
            } else if(time == c1R){
                mapReferenceData.put("point", "C1");
            } else if(time == c2R){
                mapReferenceData.put("point", "C2");
            } else {
                mapReferenceData.put("point", "0");
            }

            listReferenceData.add(mapReferenceData);
        }
        referenceDataToJson = gson.toJson(listReferenceData);


        List<Map<String, Object>> listComposition = new ArrayList<Map<String, Object>>();{
            Map<String, Object> mapComposition = new HashMap<String, Object>();
            mapComposition.put("country", profileVO.getCountry());
            mapComposition.put("region", profileVO.getRegion());
            mapComposition.put("variety", profileVO.getVariety());
            mapComposition.put("processing", profileVO.getProcessing());
            mapComposition.put("producer", profileVO.getProducer());
            mapComposition.put("distributor", profileVO.getDistributor());

            listComposition.add(mapComposition);
        }
        compositionToJson = gson.toJson(listComposition);

        int tpRd = profileVO.getTpTime();
        int ccRd = profileVO.getCcTime();
        int c1Rd = profileVO.getC1Time();
        int c2Rd = profileVO.getC2Time();

        List<Map<String, Object>> listRealData = new ArrayList<>();
        for(int i=0; i<profileVO.getTimeList().size();i++) {
            int time = profileVO.getTimeList().get(i);
            Map<String, Object> mapRealData = new HashMap<>();
            // The time is read from the list a second time for the map; it is the same entry that
            // was just compared against the markers.
            mapRealData.put("time", profileVO.getTimeList().get(i));
            mapRealData.put("bean", profileVO.getBeanList().get(i));
            mapRealData.put("drum", profileVO.getDrumList().get(i));
            mapRealData.put("heat", profileVO.getHeatList().get(i));
            mapRealData.put("ror", profileVO.getRorList().get(i));
            mapRealData.put("mode", "");

            // First-match tagging in the order TP, CC, C1, C2, so a time shared by several markers
            // keeps only the first label.
            if(time == tpRd){
                mapRealData.put("point", "TP");
            } else if(time == ccRd){
                mapRealData.put("point", "CC");
            } else if(time == c1Rd){
                mapRealData.put("point", "C1");
            } else if(time == c2Rd){
                mapRealData.put("point", "C2");
            } else {
                mapRealData.put("point", "0");
            }

            listRealData.add(mapRealData);
        }
        realDataToJson = gson.toJson(listRealData);

        // Same five form fields as backupProfile, followed by lang=ko, which encodes to itself.
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("profile");
            buffer.append("=");
            buffer.append(URLEncoder.encode(profileToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("profileData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(profileDataToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("referenceData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(referenceDataToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("composition");
            buffer.append("=");
            buffer.append(URLEncoder.encode(compositionToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("realData");
            buffer.append("=");
            buffer.append(URLEncoder.encode(realDataToJson, "UTF-8"));
            buffer.append("&");
            buffer.append("lang");
            buffer.append("=");
            buffer.append(URLEncoder.encode("ko", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String body = buffer.toString();
        Http http = new Http();
        String json = http.doPost("application/x-www-form-urlencoded", url.toString(), body);

        return json;
    }

    /**
     * Tells the server about a profile download: profileName is encoded because it may contain
     * spaces or other reserved characters, userId is appended raw, and lang is fixed to ko.
     */
    public String setDownloadUpdate(final String userId, final String profileName, final String virKey ) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.roastserver.example/cPro");
        url.append("/");
        url.append("downUpdate");
        url.append("?");
        url.append("profileName");
        url.append("=");
        url.append(encode(profileName));
        url.append("&");
        url.append("userId");
        url.append("=");
        url.append(userId);
        url.append("&");
        url.append("lang");
        url.append("=");
        url.append("ko");

        Http http = new Http();
        String json = http.doPost("application/json", url.toString(), null);

        return json;
    }
}
