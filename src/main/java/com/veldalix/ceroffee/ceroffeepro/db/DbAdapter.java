/*
 * Stores and loads roast profiles, saved login rows and a temperature unit flag through a content
 * provider, with every call that touches data reaching it through the application-wide
 * ContentResolver. Profiles live in two tables, tbl_profile and tbl_dbQr, that share one column
 * layout: the writers flatten a ProfileVO into ContentValues, and getProfileFromCursor rebuilds
 * one from the current cursor row. Curve lists are stored as JSON array text produced by Gson and
 * parsed back with the same library. The model is written uppercase and read back lowercase, so
 * the model queries match "ALL" plus both spellings. Seeded defaults get priority 0, and every
 * delete here matches only rows with priority above 0. List readers return null, not an empty
 * list, when nothing matches or the provider gives no cursor.
 */
package com.veldalix.ceroffee.ceroffeepro.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.GlobalApplication;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.FilterVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Every member is static and no instance state is kept, so callers use the class name directly and
 * share the two static fields below.
 */
public class DbAdapter implements IDb {
    /**
     * Shared logger; each method reports rejected arguments and null cursors through its e() call
     * before returning its fallback value.
     */
    static Debug DEBUG = new Debug();
    /**
     * Names handed one by one to Functions.readToJsonProfileVO by addDefaultQrProfile; each loaded
     * profile goes into tbl_dbQr only if its own profileName is not there yet.
     */
    private static String[] qrNames = {
            "Kenya AA",
            "Tepi GBM",
            "Forest G2 GBM",
            "Kochere G2 GBM",
            "Antigua GBM",
            "Yirgacheffe.G2.GBM",
            "Agata.GBM",
            "Koke.G2.GBM",
            "Abaya.Gesha.G2.GBM"
    };
    /**
     * Answers whether tbl_profile already holds a row with exactly this profileName. A null or
     * empty name, or a null cursor, also yields true, so callers that insert only on false, such
     * as addDefaultProfile, skip the insert whenever the check cannot be made.
     */
    public static boolean isExistProfile(String name) {
        if(null == name || name.isEmpty()) {
            DEBUG.e("DbAdapter isExistProfile name == null");
            return true;
        }

        // The resolver comes from the global application context, so this works from any caller
        // without a Context argument, as long as that global context is set.
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        String selection = "profileName=?";
        String[] selectArgs = {name};
        // The name is bound through selectArgs instead of being pasted into the SQL, so quotes or
        // other special characters in a profile name need no escaping.
        Cursor cursor = resolver.query(uri, null, selection, selectArgs, null);
        if(null == cursor) {
            DEBUG.e("DbAdapter isExistProfile cursor == null");
            return true;
        }
        // Only the row count matters; the cursor is closed before returning so no cursor is left
        // open on either result.
        boolean flag = (cursor.getCount() > 0);
        cursor.close();
        return flag;
    }

    /**
     * Builds one ProfileVO from the row the cursor is currently on; it does not move the cursor,
     * so callers position it first and step it themselves. Returns null only for a null cursor.
     * Each named column must exist in the projection, because getColumnIndex gives -1 for a
     * missing column and the getter then fails.
     */
    private static ProfileVO getProfileFromCursor(Cursor cursor) {
        if(null == cursor) return null;

        ProfileVO profileVO = new ProfileVO();
        // Integer columns are read with getInt and text columns with getString; the getter chosen
        // for each column must match how the writer methods put that value.
        profileVO.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
        profileVO.setProfileName(cursor.getString(cursor.getColumnIndex("profileName")));
        profileVO.setNotes(cursor.getString(cursor.getColumnIndex("note")));
        profileVO.setComposition(cursor.getString(cursor.getColumnIndex("compositionName")));
        profileVO.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        profileVO.setRegion(cursor.getString(cursor.getColumnIndex("region")));
        profileVO.setVariety(cursor.getString(cursor.getColumnIndex("variety")));
        profileVO.setProcessing(cursor.getString(cursor.getColumnIndex("processing")));
        profileVO.setProducer(cursor.getString(cursor.getColumnIndex("producer")));
        profileVO.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
        profileVO.setBatchWeight1(cursor.getString(cursor.getColumnIndex("batchWeight1")));
        profileVO.setBatchWeight2(cursor.getString(cursor.getColumnIndex("batchWeight2")));
        profileVO.setLoss(cursor.getString(cursor.getColumnIndex("loss")));
        profileVO.setPurchaseDate(cursor.getString(cursor.getColumnIndex("greenPurchaseDate")));
        profileVO.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
        profileVO.setTemp(cursor.getString(cursor.getColumnIndex("temp")));
        profileVO.setHumidity(cursor.getString(cursor.getColumnIndex("humidity")));
        profileVO.setRoastDate(cursor.getString(cursor.getColumnIndex("roastDateTime")));
        profileVO.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        // The modelSel column must not be null here, because toLowerCase is called on it directly.
        // Writers store it uppercase, so a row holding "CRF-800" comes back as "crf-800".
        profileVO.setModel(cursor.getString(cursor.getColumnIndex("modelSel")).toLowerCase());
        // The column named "model" holds the value set through setsNo, while the model itself
        // comes from modelSel; the writers keep this same pairing.
        profileVO.setsNo(cursor.getString(cursor.getColumnIndex("model")));
        profileVO.setRoastingScore(cursor.getString(cursor.getColumnIndex("score")));
        profileVO.setAgtron(cursor.getString(cursor.getColumnIndex("agtron")));
        profileVO.setCuppingScore(cursor.getString(cursor.getColumnIndex("cuppingScore")));
        profileVO.setCuppingDate(cursor.getString(cursor.getColumnIndex("cuppingDate")));
        profileVO.setCuppingNotes(cursor.getString(cursor.getColumnIndex("cuppingNotes")));
        profileVO.setAroma(cursor.getString(cursor.getColumnIndex("aroma")));
        profileVO.setTaste(cursor.getString(cursor.getColumnIndex("taste")));
        profileVO.setTotalTime(cursor.getString(cursor.getColumnIndex("totalTime")));
        // The mTime column feeds the save time field; the writers put getSaveTime into mTime, so
        // the pairing round-trips.
        profileVO.setSaveTime(cursor.getString(cursor.getColumnIndex("mTime")));
        profileVO.setDevelopTime(cursor.getString(cursor.getColumnIndex("developTime")));
        profileVO.setDtr(cursor.getString(cursor.getColumnIndex("dtr")));
        profileVO.setVirKey(cursor.getString(cursor.getColumnIndex("virKey")));
        // download and money are read as integers, unlike the text-valued score and time fields
        // around them.
        profileVO.setDownload(cursor.getInt(cursor.getColumnIndex("download")));
        profileVO.setMoney(cursor.getInt(cursor.getColumnIndex("money")));
        profileVO.setGrind(cursor.getString(cursor.getColumnIndex("grind")));
        profileVO.setFragrance(cursor.getString(cursor.getColumnIndex("fragrance")));
        profileVO.setPhTemp(cursor.getInt(cursor.getColumnIndex("ph01Temp")));
        profileVO.setPhHeat(cursor.getInt(cursor.getColumnIndex("ph01Heat")));
        profileVO.setHoldingTime(cursor.getInt(cursor.getColumnIndex("holdingTime")));
        profileVO.setTriggerTemp(cursor.getInt(cursor.getColumnIndex("triggerTemp")));
        profileVO.setTempUnit(cursor.getString(cursor.getColumnIndex("tempUnit")));
        profileVO.setProfileId(cursor.getString(cursor.getColumnIndex("profileId")));
        profileVO.setSlot(cursor.getInt(cursor.getColumnIndex("slot")));
        profileVO.setTpTime(cursor.getInt(cursor.getColumnIndex("tpTime")));
        profileVO.setTpTemp(cursor.getInt(cursor.getColumnIndex("tpTemp")));
        profileVO.setCcTime(cursor.getInt(cursor.getColumnIndex("ccTime")));
        profileVO.setC1Time(cursor.getInt(cursor.getColumnIndex("c1Time")));
        profileVO.setC2Time(cursor.getInt(cursor.getColumnIndex("c2Time")));
        profileVO.setTpRefTime(cursor.getInt(cursor.getColumnIndex("tpRefTime")));
        profileVO.setCcRefTime(cursor.getInt(cursor.getColumnIndex("ccRefTime")));
        profileVO.setC1RefTime(cursor.getInt(cursor.getColumnIndex("c1RefTime")));
        profileVO.setC2RefTime(cursor.getInt(cursor.getColumnIndex("c2RefTime")));
        profileVO.setEjectTemp(cursor.getInt(cursor.getColumnIndex("ejectTemp")));

        // One type token for ArrayList<Integer> serves all fourteen curve columns, since every one
        // of them holds a JSON array of integers.
        Type type;
        Gson gson = new Gson();
        type = new TypeToken<ArrayList<Integer>>(){}.getType();
        // Each curve column holds JSON text such as "[10,20,30]", which Gson turns into an
        // ArrayList of 10, 20, 30. A null column, or the text "null" that Gson writes for a null
        // list, comes back as a null list rather than an empty one.
        profileVO.setTimeList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("time")), type));
        profileVO.setBeanList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("bean")), type));
        profileVO.setDrumList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("drum")), type));
        profileVO.setHeatList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("heat")), type));
        profileVO.setRorList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("ror")), type));
        // The columns with a trailing 2 hold the reference curves and fill the Ref lists, paired
        // with the plain time, bean, drum, heat and ror columns above.
        profileVO.setTimeRefList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("time2")), type));
        profileVO.setBeanRefList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("bean2")), type));
        profileVO.setDrumRefList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("drum2")), type));
        profileVO.setHeatRefList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("heat2")), type));
        profileVO.setRorRefList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("ror2")), type));
        profileVO.setRpTempList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("rpTemp")), type));
        profileVO.setRpHeatList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("rpHp")), type));
        // The hdTemp column fills the list set through setHdTimeList; the writers store
        // getHdTimeList into hdTemp, so the names differ but the round trip holds.
        profileVO.setHdTimeList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("hdTemp")), type));
        profileVO.setHdHeatList((ArrayList<Integer>) gson.fromJson(cursor.getString(cursor.getColumnIndex("hdHp")), type));

        return profileVO;
    }

    /**
     * Returns every tbl_profile row as a ProfileVO, or null when the provider gives no cursor or
     * the table is empty; callers must handle null rather than an empty list.
     */
    public static ArrayList<ProfileVO> getAllProfile() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // Sorting by _id ascending returns rows in the order of their _id values, which makes the
        // list order stable between calls.
        Cursor cursor = resolver.query(uri, null, null, null, "_id ASC");
        if(null == cursor) {
            DEBUG.e("DbAdapter getWebAllProfile cursor == null");
            return null;
        }

        ArrayList<ProfileVO> profileVOList = null;
        // The list is created only after moveToFirst succeeds, which is why an empty table returns
        // null and not an empty list.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            profileVOList = new ArrayList<ProfileVO>();
            do {
                ProfileVO profileVO = getProfileFromCursor(cursor);
                // getProfileFromCursor returns null only for a null cursor, so with the cursor
                // checked above every row is added.
                if(profileVO != null) profileVOList.add(profileVO);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profileVOList;
    }

    /**
     * Returns the tbl_profile rows usable with the given model, ordered by _id. Null, "ALL" in any
     * case, or any unrecognised model applies no filter and returns every row; a recognised model
     * returns its own rows plus those marked "ALL".
     */
    public static ArrayList<ProfileVO> getAllProfileWithModel(String model) {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        String selection = null;
        String[] selectArgs = null;
        // A null model means no filter; the check comes first so toUpperCase below is never called
        // on null.
        if(null == model) {
            selection = null;
            selectArgs = null;
        } else {
            // Comparison is done on the uppercased input, so "all", "All" and "ALL" all take this
            // unfiltered branch.
            if ("ALL".equals(model.toUpperCase())) {
                selection = null;
                selectArgs = null;
            } else {
                // For input "crf-800" the uppercase form matches here and the selection becomes
                // modelSel=? OR modelSel=? OR modelSel=?, bound to the three values on the next
                // line.
                if ("CRF-800".equals(model.toUpperCase())) {
                    selection = new StringBuilder()
                            .append("modelSel").append("=? OR ")
                            .append("modelSel").append("=? OR ")
                            .append("modelSel").append("=?").toString();
                    // Rows count as CRF-800 if modelSel is "ALL", "CRF-800" or "crf-800"; the
                    // lowercase value is included alongside the uppercase form the writers store.
                    selectArgs = new String[]{"ALL", "CRF-800", "CRF-800".toLowerCase()};
                } else if ("CRF-1600".equals(model.toUpperCase())) {
                    selection = new StringBuilder()
                            .append("modelSel").append("=? OR ")
                            .append("modelSel").append("=? OR ")
                            .append("modelSel").append("=?").toString();
                    selectArgs = new String[]{"ALL", "CRF-1600", "CRF-1600".toLowerCase()};
                }
            }
        }
        // A model that matched neither branch leaves selection and selectArgs null, so the query
        // returns every row, the same as "ALL".
        Cursor cursor = resolver.query(uri, null, selection, selectArgs, "_id ASC");
        if(null == cursor) {
            DEBUG.e("DbAdapter getWebAllProfile cursor == null");
            return null;
        }

        ArrayList<ProfileVO> profileVOList = null;
        // As in getAllProfile, an empty result returns null rather than an empty list.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            profileVOList = new ArrayList<ProfileVO>();
            do {
                ProfileVO profileVO = getProfileFromCursor(cursor);
                if(profileVO != null) profileVOList.add(profileVO);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profileVOList;
    }

    /**
     * Returns one page of up to 12 tbl_profile rows filtered by model and sorted by the filter's
     * weight code; flag is the page number, starting at 1. Returns null for a null filter, a null
     * cursor, or a page that starts past the last row.
     */
    public static ArrayList<ProfileVO> getAllProfileWithFilter(FilterVO filterVO, int flag) {
        if(null == filterVO) return null;

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        StringBuffer selection = new StringBuffer();
        StringBuffer orderBy = new StringBuffer();
        // Both codes are plain ints: model 1 and 2 select a model, anything else means all rows;
        // weight 1 to 4 select a sort, anything else sorts by _id only.
        int model = filterVO.getModel();
        int weight = filterVO.getWeight();
        // The model names are constants, so they are written into the SQL as quoted literals and
        // the query below passes no selection arguments.
        if(model == 1) {
            selection
                    .append("modelSel").append("=")
                    .append("'").append("ALL").append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-800".toLowerCase()).append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-800".toUpperCase()).append("'");
        } else if (model == 2) {
            // Same three-way match as model 1, with "ALL", lowercase and uppercase forms of
            // CRF-1600.
            selection
                    .append("modelSel").append("=")
                    .append("'").append("ALL").append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-1600".toLowerCase()).append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-1600".toUpperCase()).append("'");
        } else {
            // "1=1" is always true, so with no model filter every row passes while the selection
            // string is still non-empty.
            selection.append("1=1");// select *
        }

        // Adding 0 makes the stored text compare as a number: by text "1000" sorts before "900",
        // but with +0, 900 sorts before 1000 in ascending order. Every sort ends with _id ASC so
        // rows with equal keys keep a fixed order across pages.
        if(weight == 1) {
            orderBy
                    .append("batchWeight1").append("+0").append(" ASC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else if (weight == 2) {
            orderBy
                    .append("batchWeight1").append("+0").append(" DESC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else if (weight == 3) {
            // Codes 3 and 4 sort by ejectTemp ascending and descending, also with +0 and the _id
            // tiebreak.
            orderBy
                    .append("ejectTemp").append("+0").append(" ASC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else if (weight == 4) {
            orderBy
                    .append("ejectTemp").append("+0").append(" DESC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else {
            // Any other weight code falls back to _id order alone, the same order getAllProfile
            // uses.
            orderBy
                    .append("_id").append(" ASC");
        }
        // selectionArgs is null because the selection above carries its values inline and has no ?
        // placeholders.
        Cursor cursor = resolver.query(uri, null, selection.toString(), null, orderBy.toString());
        if(null == cursor) {
            DEBUG.e("DbAdapter getWebAllProfile cursor == null");
            return null;
        }

        // pages of 12 entries, page numbers start at 1
        ArrayList<ProfileVO> profileVOList = null;
        // The page's first row position: flag 1 gives 0, flag 3 gives (3-1)*12 = 24.
        int pageIndex = (flag - 1)*12;
        int totalCount = cursor.getCount();
        // With 30 matching rows, page 3 starts at position 24 and returns rows 24 to 29, six
        // profiles; page 4 gives 36, which is not below 30, so null is returned. A flag of 0 or
        // less gives a negative position that moveToPosition rejects, so the result is null too.
        if (totalCount > pageIndex && cursor.moveToPosition(pageIndex)) {
            profileVOList = new ArrayList<ProfileVO>();
            int index = 0;
            do {
                ProfileVO profileVO = getProfileFromCursor(cursor);
                if(profileVO != null) profileVOList.add(profileVO);
                // index counts rows read on this page; the loop ends after the twelfth row or when
                // the cursor runs out, whichever comes first.
                index++;
            } while (index != 12 && cursor.moveToNext());
        }
        cursor.close();
        return profileVOList;
    }

    /**
     * Counts the rows that getAllProfileWithFilter pages through for the same model code, so a
     * caller can work out the page count, for example 30 rows means 3 pages of 12. Returns 0 for a
     * null filter or a null cursor.
     */
    public static int getAllProfileCountWithFilter(FilterVO filterVO) {
        if(null == filterVO) return 0;

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        StringBuffer selection = new StringBuffer();
        StringBuffer orderBy = new StringBuffer();
        int model = filterVO.getModel();
        int weight = filterVO.getWeight();
        // The model branches build the same selection text as getAllProfileWithFilter; the two
        // must stay alike or the count will not match the pages.
        if(model == 1) {
            selection
                    .append("modelSel").append("=")
                    .append("'").append("ALL").append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-800".toLowerCase()).append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-800".toUpperCase()).append("'");
        } else if (model == 2) {
            selection
                    .append("modelSel").append("=")
                    .append("'").append("ALL").append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-1600".toLowerCase()).append("'")
                    .append(" OR ")
                    .append("modelSel").append("=")
                    .append("'").append("CRF-1600".toUpperCase()).append("'");
        } else {
            selection.append("1=1");// select *
        }

        // Ordering has no effect on a count; codes 3 and 4 are not handled here and fall to the
        // _id branch, which gives the same count.
        if(weight == 1) {
            orderBy
                    .append("batchWeight1").append("+0").append(" ASC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else if (weight == 2) {
            orderBy
                    .append("batchWeight1").append("+0").append(" DESC")
                    .append(", ")
                    .append("_id").append(" ASC");
        } else {
            orderBy
                    .append("_id").append(" ASC");
        }
        Cursor cursor = resolver.query(uri, null, selection.toString(), null, orderBy.toString());
        if(null == cursor) {
            DEBUG.e("DbAdapter getWebAllProfile cursor == null");
            return 0;
        }
        // Only the count is taken; the cursor is closed before returning it.
        int totalCount = cursor.getCount();
        cursor.close();
        return totalCount;
    }

    /**
     * Seeds tbl_profile with four built-in profiles, an FS and a 01 entry for each of two models,
     * loaded by name through Functions.readToJsonProfileVO. Each is inserted only when no row with
     * its name exists, so calling this again leaves existing rows untouched and adds only missing
     * ones.
     */
    public static void addDefaultProfile(Context context){
        ProfileVO profileFs800 = Functions.readToJsonProfileVO(context, "PRGM FS(800)");
        // The name is set explicitly before the existence check, so the check and the stored row
        // both use this fixed name whatever the loaded data held.
        profileFs800.setProfileName("PRGM FS(800)");
        // FS entries use slot 65 and 01 entries slot 67, for both models.
        profileFs800.setSlot(65);
        // Priority 0 keeps these rows out of reach of deleteProfileWithName, deleteProfileWithKey
        // and deleteAllProfile, which all match only priority above 0.
        profileFs800.setPriority(0);
        // Set lowercase here; addProfile uppercases it on write, so the row holds "CRF-800" and
        // matches the model queries.
        profileFs800.setModel("CRF-800".toLowerCase());
        profileFs800.setUserId("guest");
        // isExistProfile also returns true when it cannot query, in which case this insert is
        // skipped.
        if(!DbAdapter.isExistProfile(profileFs800.getProfileName()))
            DbAdapter.addProfile(profileFs800);

        ProfileVO profile01_800 = Functions.readToJsonProfileVO(context, "PRGM 01(800)");
        profile01_800.setProfileName("PRGM 01(800)");
        profile01_800.setSlot(67);
        profile01_800.setPriority(0);
        profile01_800.setModel("CRF-800".toLowerCase());
        profile01_800.setUserId("guest");
        if(!DbAdapter.isExistProfile(profile01_800.getProfileName()))
            DbAdapter.addProfile(profile01_800);

        ProfileVO profileFs1600 = Functions.readToJsonProfileVO(context, "PRGM FS(1600)");
        profileFs1600.setProfileName("PRGM FS(1600)");
        profileFs1600.setSlot(65);
        profileFs1600.setPriority(0);
        // No userId is set for the two CRF-1600 defaults, so they keep whatever userId the loaded
        // profile carried.
        profileFs1600.setModel("CRF-1600".toLowerCase());
        if(!DbAdapter.isExistProfile(profileFs1600.getProfileName()))
            DbAdapter.addProfile(profileFs1600);

        ProfileVO profile01_1600 = Functions.readToJsonProfileVO(context, "PRGM 01(1600)");
        profile01_1600.setProfileName("PRGM 01(1600)");
        profile01_1600.setSlot(67);
        profile01_1600.setPriority(0);
        profile01_1600.setModel("CRF-1600".toLowerCase());
        if(!DbAdapter.isExistProfile(profile01_1600.getProfileName()))
            DbAdapter.addProfile(profile01_1600);
    }

    /**
     * Inserts one full ProfileVO as a new tbl_profile row, including its priority. A null profile
     * is logged and ignored. No duplicate check is made here, so callers that need unique names
     * check with isExistProfile first.
     */
    public static void addProfile(ProfileVO profile) {
        if(null == profile) {
            DEBUG.e("DbAdapter addProfile profile == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        ContentValues values = new ContentValues();
        // Priority is written as given; a value of 0 makes the row immune to the delete methods
        // below.
        values.put("priority", profile.getPriority());
        values.put("profileName", profile.getProfileName());
        values.put("note", profile.getNotes());
        values.put("compositionName", profile.getComposition());
        values.put("country", profile.getCountry());
        values.put("region", profile.getRegion());
        values.put("variety", profile.getVariety());
        values.put("processing", profile.getProcessing());
        values.put("producer", profile.getProducer());
        values.put("distributor", profile.getDistributor());
        values.put("batchWeight1", profile.getBatchWeight1());
        values.put("batchWeight2", profile.getBatchWeight2());
        values.put("loss", profile.getLoss());
        values.put("greenPurchaseDate",profile.getPurchaseDate());
        values.put("weather", profile.getWeather());
        values.put("temp", profile.getTemp());
        values.put("humidity", profile.getHumidity());
        values.put("roastDateTime", profile.getRoastDate());
        values.put("userId", profile.getUserId());
        // getModel must be non-null; it is stored uppercase so that getAllProfileWithModel and
        // getAllProfileWithFilter find it.
        values.put("modelSel", profile.getModel().toUpperCase());
        values.put("model", profile.getsNo());
        values.put("score", profile.getRoastingScore());
        values.put("agtron", profile.getAgtron());
        values.put("cuppingScore", profile.getCuppingScore());
        values.put("cuppingDate", profile.getCuppingDate());
        values.put("cuppingNotes", profile.getCuppingNotes());
        values.put("aroma", profile.getAroma());
        values.put("taste", profile.getTaste());
        values.put("totalTime", profile.getTotalTime());
        values.put("mTime", profile.getSaveTime());
        values.put("developTime", profile.getDevelopTime());
        values.put("dtr", profile.getDtr());
        values.put("virKey", profile.getVirKey());
        values.put("download", profile.getDownload());
        values.put("money", profile.getMoney());
        values.put("grind", profile.getGrind());
        values.put("fragrance", profile.getFragrance());
        values.put("ph01Temp", profile.getPhTemp());
        values.put("ph01Heat", profile.getPhHeat());
        values.put("holdingTime", profile.getHoldingTime());
        values.put("triggerTemp", profile.getTriggerTemp());
        values.put("tempUnit", profile.getTempUnit());
        values.put("profileId", profile.getProfileId());
        values.put("slot", profile.getSlot());
        values.put("tpTime", profile.getTpTime());
        values.put("tpTemp", profile.getTpTemp());
        values.put("ccTime", profile.getCcTime());
        values.put("c1Time", profile.getC1Time());
        values.put("c2Time", profile.getC2Time());
        values.put("tpRefTime", profile.getTpRefTime());
        values.put("ccRefTime", profile.getCcRefTime());
        values.put("c1RefTime", profile.getC1RefTime());
        values.put("c2RefTime", profile.getC2RefTime());
        values.put("ejectTemp", profile.getEjectTemp());
        // Each list is stored as JSON array text; Gson writes a null list as the text "null",
        // which getProfileFromCursor parses back to a null list.
        Gson gson = new Gson();
        values.put("time", gson.toJson(profile.getTimeList()));
        values.put("bean", gson.toJson(profile.getBeanList()));
        values.put("drum", gson.toJson(profile.getDrumList()));
        values.put("heat", gson.toJson(profile.getHeatList()));
        values.put("ror", gson.toJson(profile.getRorList()));
        values.put("time2", gson.toJson(profile.getTimeRefList()));
        values.put("bean2", gson.toJson(profile.getBeanRefList()));
        values.put("drum2", gson.toJson(profile.getDrumRefList()));
        values.put("heat2", gson.toJson(profile.getHeatRefList()));
        values.put("ror2", gson.toJson(profile.getRorRefList()));
        values.put("rpTemp", gson.toJson(profile.getRpTempList()));
        values.put("rpHp", gson.toJson(profile.getRpHeatList()));
        values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
        values.put("hdHp", gson.toJson(profile.getHdHeatList()));
        // The row Uri returned by insert is not used, so the caller gets no sign of success or
        // failure.
        resolver.insert(uri, values);
    }

    /**
     * Inserts each profile of the list as a new tbl_profile row using the same column mapping as
     * addProfile, but without a priority value. A null list is logged and ignored; an empty list
     * inserts nothing. Elements must be non-null since their getters are called directly.
     */
    public static void addAllProfile(ArrayList<ProfileVO> profileVOList) {
        if(null == profileVOList) {
            DEBUG.e("DbAdapter addAllProfile profileList == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // Each element is inserted by its own resolver call, so a failure partway leaves the
        // earlier rows in place.
        for(ProfileVO profile : profileVOList) {
            ContentValues values = new ContentValues();
            values.put("profileName", profile.getProfileName());
            values.put("note", profile.getNotes());
            values.put("compositionName", profile.getComposition());
            values.put("country", profile.getCountry());
            values.put("region", profile.getRegion());
            values.put("variety", profile.getVariety());
            values.put("processing", profile.getProcessing());
            values.put("producer", profile.getProducer());
            values.put("distributor", profile.getDistributor());
            values.put("batchWeight1", profile.getBatchWeight1());
            values.put("batchWeight2", profile.getBatchWeight2());
            values.put("loss", profile.getLoss());
            values.put("greenPurchaseDate",profile.getPurchaseDate());
            values.put("weather", profile.getWeather());
            values.put("temp", profile.getTemp());
            values.put("humidity", profile.getHumidity());
            values.put("roastDateTime", profile.getRoastDate());
            values.put("userId", profile.getUserId());
            // As in addProfile, each element's model must be non-null and is stored uppercase.
            values.put("modelSel", profile.getModel().toUpperCase());
            values.put("model", profile.getsNo());
            values.put("score", profile.getRoastingScore());
            values.put("agtron", profile.getAgtron());
            values.put("cuppingScore", profile.getCuppingScore());
            values.put("cuppingDate", profile.getCuppingDate());
            values.put("cuppingNotes", profile.getCuppingNotes());
            values.put("aroma", profile.getAroma());
            values.put("taste", profile.getTaste());
            values.put("totalTime", profile.getTotalTime());
            values.put("mTime", profile.getSaveTime());
            values.put("developTime", profile.getDevelopTime());
            values.put("dtr", profile.getDtr());
            values.put("virKey", profile.getVirKey());
            values.put("download", profile.getDownload());
            values.put("money", profile.getMoney());
            values.put("grind", profile.getGrind());
            values.put("fragrance", profile.getFragrance());
            values.put("ph01Temp", profile.getPhTemp());
            values.put("ph01Heat", profile.getPhHeat());
            values.put("holdingTime", profile.getHoldingTime());
            values.put("triggerTemp", profile.getTriggerTemp());
            values.put("tempUnit", profile.getTempUnit());
            values.put("profileId", profile.getProfileId());
            values.put("slot", profile.getSlot());
            values.put("tpTime", profile.getTpTime());
            values.put("tpTemp", profile.getTpTemp());
            values.put("ccTime", profile.getCcTime());
            values.put("c1Time", profile.getC1Time());
            values.put("c2Time", profile.getC2Time());
            values.put("tpRefTime", profile.getTpRefTime());
            values.put("ccRefTime", profile.getCcRefTime());
            values.put("c1RefTime", profile.getC1RefTime());
            values.put("c2RefTime", profile.getC2RefTime());
            values.put("ejectTemp", profile.getEjectTemp());
            // A new Gson instance is made for every element; the encoding is the same as in
            // addProfile.
            Gson gson = new Gson();
            values.put("time", gson.toJson(profile.getTimeList()));
            values.put("bean", gson.toJson(profile.getBeanList()));
            values.put("drum", gson.toJson(profile.getDrumList()));
            values.put("heat", gson.toJson(profile.getHeatList()));
            values.put("ror", gson.toJson(profile.getRorList()));
            values.put("time2", gson.toJson(profile.getTimeRefList()));
            values.put("bean2", gson.toJson(profile.getBeanRefList()));
            values.put("drum2", gson.toJson(profile.getDrumRefList()));
            values.put("heat2", gson.toJson(profile.getHeatRefList()));
            values.put("ror2", gson.toJson(profile.getRorRefList()));
            values.put("rpTemp", gson.toJson(profile.getRpTempList()));
            values.put("rpHp", gson.toJson(profile.getRpHeatList()));
            values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
            values.put("hdHp", gson.toJson(profile.getHdHeatList()));
            resolver.insert(uri, values);
        }
    }

    /**
     * Overwrites the stored fields of every tbl_profile row whose profileName equals the profile's
     * name and returns true if at least one row changed. It writes the same columns and uses the
     * same name match as updateProfileWithName. A null profile returns false.
     */
    public static boolean updateProfileId(ProfileVO profile) {
        if(null == profile) {
            DEBUG.e("DbAdapter updateProfileWithName profile == null");
            return false;
        }
        // Logs the eject temperature through the error channel on every call, before any database
        // work.
        DEBUG.e("updateProfileWithName---" + profile.getEjectTemp());
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // profileName is left out of the values because it is the match key; priority is also not
        // written, so the stored priority survives the update.
        ContentValues values = new ContentValues();
        values.put("note", profile.getNotes());
        values.put("compositionName", profile.getComposition());
        values.put("country", profile.getCountry());
        values.put("region", profile.getRegion());
        values.put("variety", profile.getVariety());
        values.put("processing", profile.getProcessing());
        values.put("producer", profile.getProducer());
        values.put("distributor", profile.getDistributor());
        values.put("batchWeight1", profile.getBatchWeight1());
        values.put("batchWeight2", profile.getBatchWeight2());
        values.put("loss", profile.getLoss());
        values.put("greenPurchaseDate",profile.getPurchaseDate());
        values.put("weather", profile.getWeather());
        values.put("temp", profile.getTemp());
        values.put("humidity", profile.getHumidity());
        values.put("roastDateTime", profile.getRoastDate());
        values.put("userId", profile.getUserId());
        // getModel must be non-null; it is stored uppercase like in the insert methods.
        values.put("modelSel", profile.getModel().toUpperCase());
        values.put("model", profile.getsNo());
        values.put("score", profile.getRoastingScore());
        values.put("agtron", profile.getAgtron());
        values.put("cuppingScore", profile.getCuppingScore());
        values.put("cuppingDate", profile.getCuppingDate());
        values.put("cuppingNotes", profile.getCuppingNotes());
        values.put("aroma", profile.getAroma());
        values.put("taste", profile.getTaste());
        values.put("totalTime", profile.getTotalTime());
        values.put("mTime", profile.getSaveTime());
        values.put("developTime", profile.getDevelopTime());
        values.put("dtr", profile.getDtr());
        values.put("virKey", profile.getVirKey());
        values.put("download", profile.getDownload());
        values.put("money", profile.getMoney());
        values.put("grind", profile.getGrind());
        values.put("fragrance", profile.getFragrance());
        values.put("ph01Temp", profile.getPhTemp());
        values.put("ph01Heat", profile.getPhHeat());
        values.put("holdingTime", profile.getHoldingTime());
        values.put("triggerTemp", profile.getTriggerTemp());
        values.put("tempUnit", profile.getTempUnit());
        values.put("profileId", profile.getProfileId());
        values.put("slot", profile.getSlot());
        values.put("tpTime", profile.getTpTime());
        values.put("tpTemp", profile.getTpTemp());
        values.put("ccTime", profile.getCcTime());
        values.put("c1Time", profile.getC1Time());
        values.put("c2Time", profile.getC2Time());
        values.put("tpRefTime", profile.getTpRefTime());
        values.put("ccRefTime", profile.getCcRefTime());
        values.put("c1RefTime", profile.getC1RefTime());
        values.put("c2RefTime", profile.getC2RefTime());
        values.put("ejectTemp", profile.getEjectTemp());
        Gson gson = new Gson();
        values.put("time", gson.toJson(profile.getTimeList()));
        values.put("bean", gson.toJson(profile.getBeanList()));
        values.put("drum", gson.toJson(profile.getDrumList()));
        values.put("heat", gson.toJson(profile.getHeatList()));
        values.put("ror", gson.toJson(profile.getRorList()));
        values.put("time2", gson.toJson(profile.getTimeRefList()));
        values.put("bean2", gson.toJson(profile.getBeanRefList()));
        values.put("drum2", gson.toJson(profile.getDrumRefList()));
        values.put("heat2", gson.toJson(profile.getHeatRefList()));
        values.put("ror2", gson.toJson(profile.getRorRefList()));
        values.put("rpTemp", gson.toJson(profile.getRpTempList()));
        values.put("rpHp", gson.toJson(profile.getRpHeatList()));
        values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
        values.put("hdHp", gson.toJson(profile.getHdHeatList()));
        // A null profile name would leave the bound argument null; the result counts changed rows,
        // so false means no row matched the name.
        int i = resolver.update(uri, values, "profileName=?", new String[] {profile.getProfileName()});
        return i>0;
    }

    /**
     * Overwrites the tbl_profile row or rows whose virKey equals the profile's virKey and returns
     * true if any changed. The profileName is rewritten here, so this call can rename a profile,
     * while virKey and priority stay as stored.
     */
    public static boolean updateProfileWithKey(ProfileVO profile) {
        if(null == profile) {
            DEBUG.e("DbAdapter updateProfileWithKey profile == null");
            return false;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        ContentValues values = new ContentValues();
        // Writing profileName from the object lets a renamed profile keep its row because the
        // match uses virKey, not the name.
        values.put("profileName", profile.getProfileName());
        values.put("note", profile.getNotes());
        values.put("compositionName", profile.getComposition());
        values.put("country", profile.getCountry());
        values.put("region", profile.getRegion());
        values.put("variety", profile.getVariety());
        values.put("processing", profile.getProcessing());
        values.put("producer", profile.getProducer());
        values.put("distributor", profile.getDistributor());
        values.put("batchWeight1", profile.getBatchWeight1());
        values.put("batchWeight2", profile.getBatchWeight2());
        values.put("loss", profile.getLoss());
        values.put("greenPurchaseDate",profile.getPurchaseDate());
        values.put("weather", profile.getWeather());
        values.put("temp", profile.getTemp());
        values.put("humidity", profile.getHumidity());
        values.put("roastDateTime", profile.getRoastDate());
        values.put("userId", profile.getUserId());
        // getModel must be non-null; stored uppercase as in the other writers.
        values.put("modelSel", profile.getModel().toUpperCase());
        values.put("model", profile.getsNo());
        values.put("score", profile.getRoastingScore());
        values.put("agtron", profile.getAgtron());
        values.put("cuppingScore", profile.getCuppingScore());
        values.put("cuppingDate", profile.getCuppingDate());
        values.put("cuppingNotes", profile.getCuppingNotes());
        values.put("aroma", profile.getAroma());
        values.put("taste", profile.getTaste());
        values.put("totalTime", profile.getTotalTime());
        values.put("mTime", profile.getSaveTime());
        values.put("developTime", profile.getDevelopTime());
        values.put("dtr", profile.getDtr());
        values.put("download", profile.getDownload());
        values.put("money", profile.getMoney());
        values.put("grind", profile.getGrind());
        values.put("fragrance", profile.getFragrance());
        values.put("ph01Temp", profile.getPhTemp());
        values.put("ph01Heat", profile.getPhHeat());
        values.put("holdingTime", profile.getHoldingTime());
        values.put("triggerTemp", profile.getTriggerTemp());
        values.put("tempUnit", profile.getTempUnit());
        values.put("profileId", profile.getProfileId());
        values.put("slot", profile.getSlot());
        values.put("tpTime", profile.getTpTime());
        values.put("tpTemp", profile.getTpTemp());
        values.put("ccTime", profile.getCcTime());
        values.put("c1Time", profile.getC1Time());
        values.put("c2Time", profile.getC2Time());
        values.put("tpRefTime", profile.getTpRefTime());
        values.put("ccRefTime", profile.getCcRefTime());
        values.put("c1RefTime", profile.getC1RefTime());
        values.put("c2RefTime", profile.getC2RefTime());
        values.put("ejectTemp", profile.getEjectTemp());
        Gson gson = new Gson();
        values.put("time", gson.toJson(profile.getTimeList()));
        values.put("bean", gson.toJson(profile.getBeanList()));
        values.put("drum", gson.toJson(profile.getDrumList()));
        values.put("heat", gson.toJson(profile.getHeatList()));
        values.put("ror", gson.toJson(profile.getRorList()));
        values.put("time2", gson.toJson(profile.getTimeRefList()));
        values.put("bean2", gson.toJson(profile.getBeanRefList()));
        values.put("drum2", gson.toJson(profile.getDrumRefList()));
        values.put("heat2", gson.toJson(profile.getHeatRefList()));
        values.put("ror2", gson.toJson(profile.getRorRefList()));
        values.put("rpTemp", gson.toJson(profile.getRpTempList()));
        values.put("rpHp", gson.toJson(profile.getRpHeatList()));
        values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
        values.put("hdHp", gson.toJson(profile.getHdHeatList()));
        // Matching by virKey: if several rows share a key they all receive these values.
        int i = resolver.update(uri, values, "virKey=?", new String[] {profile.getVirKey()});
        return i>0;
    }

    /**
     * Overwrites every column except profileName and priority on the rows whose profileName
     * matches, and returns true when at least one row changed. A null profile returns false; a
     * name not in the table also returns false without inserting.
     */
    public static boolean updateProfileWithName(ProfileVO profile) {
        if(null == profile) {
            DEBUG.e("DbAdapter updateProfileWithName profile == null");
            return false;
        }
        // Logs the eject temperature at error level on every call.
        DEBUG.e("updateProfileWithName---" + profile.getEjectTemp());
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        ContentValues values = new ContentValues();
        values.put("note", profile.getNotes());
        values.put("compositionName", profile.getComposition());
        values.put("country", profile.getCountry());
        values.put("region", profile.getRegion());
        values.put("variety", profile.getVariety());
        values.put("processing", profile.getProcessing());
        values.put("producer", profile.getProducer());
        values.put("distributor", profile.getDistributor());
        values.put("batchWeight1", profile.getBatchWeight1());
        values.put("batchWeight2", profile.getBatchWeight2());
        values.put("loss", profile.getLoss());
        values.put("greenPurchaseDate",profile.getPurchaseDate());
        values.put("weather", profile.getWeather());
        values.put("temp", profile.getTemp());
        values.put("humidity", profile.getHumidity());
        values.put("roastDateTime", profile.getRoastDate());
        values.put("userId", profile.getUserId());
        values.put("modelSel", profile.getModel().toUpperCase());
        values.put("model", profile.getsNo());
        values.put("score", profile.getRoastingScore());
        values.put("agtron", profile.getAgtron());
        values.put("cuppingScore", profile.getCuppingScore());
        values.put("cuppingDate", profile.getCuppingDate());
        values.put("cuppingNotes", profile.getCuppingNotes());
        values.put("aroma", profile.getAroma());
        values.put("taste", profile.getTaste());
        values.put("totalTime", profile.getTotalTime());
        values.put("mTime", profile.getSaveTime());
        values.put("developTime", profile.getDevelopTime());
        values.put("dtr", profile.getDtr());
        // virKey is written from the object, so this update can change a row's key; the name stays
        // because it is the match key.
        values.put("virKey", profile.getVirKey());
        values.put("download", profile.getDownload());
        values.put("money", profile.getMoney());
        values.put("grind", profile.getGrind());
        values.put("fragrance", profile.getFragrance());
        values.put("ph01Temp", profile.getPhTemp());
        values.put("ph01Heat", profile.getPhHeat());
        values.put("holdingTime", profile.getHoldingTime());
        values.put("triggerTemp", profile.getTriggerTemp());
        values.put("tempUnit", profile.getTempUnit());
        values.put("profileId", profile.getProfileId());
        values.put("slot", profile.getSlot());
        values.put("tpTime", profile.getTpTime());
        values.put("tpTemp", profile.getTpTemp());
        values.put("ccTime", profile.getCcTime());
        values.put("c1Time", profile.getC1Time());
        values.put("c2Time", profile.getC2Time());
        values.put("tpRefTime", profile.getTpRefTime());
        values.put("ccRefTime", profile.getCcRefTime());
        values.put("c1RefTime", profile.getC1RefTime());
        values.put("c2RefTime", profile.getC2RefTime());
        values.put("ejectTemp", profile.getEjectTemp());
        Gson gson = new Gson();
        values.put("time", gson.toJson(profile.getTimeList()));
        values.put("bean", gson.toJson(profile.getBeanList()));
        values.put("drum", gson.toJson(profile.getDrumList()));
        values.put("heat", gson.toJson(profile.getHeatList()));
        values.put("ror", gson.toJson(profile.getRorList()));
        values.put("time2", gson.toJson(profile.getTimeRefList()));
        values.put("bean2", gson.toJson(profile.getBeanRefList()));
        values.put("drum2", gson.toJson(profile.getDrumRefList()));
        values.put("heat2", gson.toJson(profile.getHeatRefList()));
        values.put("ror2", gson.toJson(profile.getRorRefList()));
        values.put("rpTemp", gson.toJson(profile.getRpTempList()));
        values.put("rpHp", gson.toJson(profile.getRpHeatList()));
        values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
        values.put("hdHp", gson.toJson(profile.getHdHeatList()));
        // The name is bound as an argument, so an exact and case-sensitive match as done by the
        // provider decides which rows change.
        int i = resolver.update(uri, values, "profileName=?", new String[] {profile.getProfileName()});
        return i>0;
    }

    /**
     * Deletes tbl_profile rows with this exact name whose priority is above 0; rows with priority
     * 0, such as the seeded defaults, are left in place. A null or empty name is logged and
     * nothing is deleted.
     */
    public static void deleteProfileWithName(String name) {
        if(null == name || name.isEmpty()) {
            DEBUG.e("DbAdapter deleteProfileWithName name == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // The priority condition is part of the same statement, so a name shared by a default and
        // a user profile removes only the latter.
        String selection = "profileName=? AND priority>?";
        String[] selectArgs = {name,"0"};
        resolver.delete(uri, selection, selectArgs);
    }

    /**
     * Deletes tbl_profile rows whose virKey matches and whose priority is above 0. A null or empty
     * key is logged and nothing is deleted.
     */
    public static void deleteProfileWithKey(String key) {
        if(null == key || key.isEmpty()) {
            DEBUG.e("DbAdapter deleteProfileWithKey key == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // Same priority guard as deleteProfileWithName, so priority-0 rows cannot be removed by
        // key.
        String selection = "virKey=? AND priority>?";
        String[] selectArgs = {key, "0"};
        resolver.delete(uri, selection, selectArgs);
    }

    /**
     * Clears every tbl_profile row with priority above 0, which leaves priority-0 rows such as the
     * seeded defaults in the table.
     */
    public static void deleteAllProfile() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_profile");
        // The literal 0 is written into the selection, so no arguments are needed.
        String selection = "priority>0";
        resolver.delete(uri, selection, null);
    }



    /**
     * Reads every tbl_userInfo row into a UserVO with its key, user id, remember flag and
     * password. Returns null when the provider gives no cursor or the table is empty.
     */
    public static ArrayList<UserVO> getAllUser() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_userInfo");
        // No sort order is given, so the list comes back in whatever order the provider returns.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if(null == cursor) {
            DEBUG.e("DbAdapter getAllUser cursor == null");
            return null;
        }

        ArrayList<UserVO> userList = null;
        // The list is created only once the first row is reached, so an empty table yields null.
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            userList = new ArrayList<UserVO>();
            do{
                UserVO userVO = new UserVO();
                userVO.setMyKey(cursor.getString(cursor.getColumnIndex("myKey")));
                userVO.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                userVO.setRemember(cursor.getString(cursor.getColumnIndex("remember")));
                userVO.setUserPw(cursor.getString(cursor.getColumnIndex("userPw")));
                userList.add(userVO);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }

    /**
     * Inserts one tbl_userInfo row from the given UserVO with its own myKey value; a null user is
     * logged and ignored. updateUser and setUserRememberNo change only rows whose myKey is the
     * literal "myKey", so rows added here with another key are not touched by them.
     */
    public static void addUser(UserVO user) {
        if(null == user) {
            DEBUG.e("DbAdapter addUser user == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_userInfo");

        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("userPw", user.getUserPw());
        values.put("myKey", user.getMyKey());
        values.put("remember", user.getRemember());
        resolver.insert(uri, values);
    }

    /**
     * Inserts a placeholder login row with empty id and password, remember set to "no" and myKey
     * set to "myKey". updateUser and setUserRememberNo act only on that key, so such a row must
     * exist before they can report success.
     */
    public static void addTempUser() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_userInfo");

        ContentValues values = new ContentValues();
        values.put("userId", "");
        values.put("userPw", "");
        // This literal is the key the two update methods below match on.
        values.put("myKey", "myKey");
        values.put("remember", "no");
        resolver.insert(uri, values);
    }

    /**
     * Writes the given user id and password into the tbl_userInfo rows whose myKey is "myKey" and
     * returns true if any row changed. A null or empty id or password returns false before any
     * database access; if no such row exists, nothing is inserted and false is returned.
     */
    public static boolean updateUser(String userId, String pw) {
        if(null == userId || userId.isEmpty()) {
            DEBUG.e("DbAdapter updateUser userId == null");
            return false;
        }

        if(null == pw || pw.isEmpty()) {
            DEBUG.e("DbAdapter updateUser userPw == null");
            return false;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_userInfo");
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("userPw", pw);
        // Every row keyed "myKey" is updated, so if addTempUser has run more than once all those
        // rows get the same values.
        int i = resolver.update(uri, values, "myKey=?", new String[] {"myKey"});
        return i>0;
    }

    /**
     * Sets remember to "no" on the tbl_userInfo rows keyed "myKey"; returns false when no such row
     * exists, for example before addTempUser has run.
     */
    public static boolean setUserRememberNo() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_userInfo");
        ContentValues values = new ContentValues();
        values.put("remember", "no");
        int i = resolver.update(uri, values, "myKey=?", new String[] {"myKey"});
        return i>0;
    }



    /**
     * Seeds tbl_dbQr with the built-in profiles named in qrNames. Unlike addDefaultProfile, the
     * loaded profile is stored as read, with no name, slot, priority or model overridden, and a
     * null result is skipped.
     */
    public static void addDefaultQrProfile(Context context){
        for (String qrName : qrNames) {
            ProfileVO profileVO = Functions.readToJsonProfileVO(context, qrName);
            if (profileVO != null) {
                String pName = profileVO.getProfileName();
                if (pName != null) {
                    // The existence check uses the name inside the loaded profile, not the qrNames
                    // entry, so the stored row is found by that name in getQrProfile.
                    if (!isExistQrProfile(pName)) {
                        // addQrProfile calls toUpperCase on the model, so each loaded profile
                        // needs a non-null model.
                        addQrProfile(profileVO);
                    }
                }
            }
        }
    }
    /**
     * Same check as isExistProfile but against tbl_dbQr: true when a row with this exact
     * profileName exists, and also true for a null or empty name or a null cursor, which makes
     * addDefaultQrProfile skip the insert in those cases.
     */
    public static boolean isExistQrProfile(String name) {
        if(null == name || name.isEmpty()) {
            DEBUG.e("DbAdapter isExistQrProfile name == null");
            return true;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_dbQr");
        String selection = "profileName=?";
        String[] selectArgs = {name};
        Cursor cursor = resolver.query(uri, null, selection, selectArgs, null);
        if(null == cursor) {
            DEBUG.e("DbAdapter isExistQrProfile cursor == null");
            return true;
        }
        // The cursor is closed before the count is returned.
        boolean flag = (cursor.getCount() > 0);
        cursor.close();
        return flag;
    }
    /**
     * Inserts one profile into tbl_dbQr with the same column mapping as addProfile, priority
     * included. A null profile is logged and ignored, and no duplicate check is made here.
     */
    public static void addQrProfile(ProfileVO profile) {
        if(null == profile) {
            DEBUG.e("DbAdapter addQrProfile profile == null");
            return;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_dbQr");
        ContentValues values = new ContentValues();
        values.put("priority", profile.getPriority());
        values.put("profileName", profile.getProfileName());
        values.put("note", profile.getNotes());
        values.put("compositionName", profile.getComposition());
        values.put("country", profile.getCountry());
        values.put("region", profile.getRegion());
        values.put("variety", profile.getVariety());
        values.put("processing", profile.getProcessing());
        values.put("producer", profile.getProducer());
        values.put("distributor", profile.getDistributor());
        values.put("batchWeight1", profile.getBatchWeight1());
        values.put("batchWeight2", profile.getBatchWeight2());
        values.put("loss", profile.getLoss());
        values.put("greenPurchaseDate",profile.getPurchaseDate());
        values.put("weather", profile.getWeather());
        values.put("temp", profile.getTemp());
        values.put("humidity", profile.getHumidity());
        values.put("roastDateTime", profile.getRoastDate());
        values.put("userId", profile.getUserId());
        // getModel must be non-null; it is stored uppercase like in tbl_profile.
        values.put("modelSel", profile.getModel().toUpperCase());
        values.put("model", profile.getsNo());
        values.put("score", profile.getRoastingScore());
        values.put("agtron", profile.getAgtron());
        values.put("cuppingScore", profile.getCuppingScore());
        values.put("cuppingDate", profile.getCuppingDate());
        values.put("cuppingNotes", profile.getCuppingNotes());
        values.put("aroma", profile.getAroma());
        values.put("taste", profile.getTaste());
        values.put("totalTime", profile.getTotalTime());
        values.put("mTime", profile.getSaveTime());
        values.put("developTime", profile.getDevelopTime());
        values.put("dtr", profile.getDtr());
        values.put("virKey", profile.getVirKey());
        values.put("download", profile.getDownload());
        values.put("money", profile.getMoney());
        values.put("grind", profile.getGrind());
        values.put("fragrance", profile.getFragrance());
        values.put("ph01Temp", profile.getPhTemp());
        values.put("ph01Heat", profile.getPhHeat());
        values.put("holdingTime", profile.getHoldingTime());
        values.put("triggerTemp", profile.getTriggerTemp());
        values.put("tempUnit", profile.getTempUnit());
        values.put("profileId", profile.getProfileId());
        values.put("slot", profile.getSlot());
        values.put("tpTime", profile.getTpTime());
        values.put("tpTemp", profile.getTpTemp());
        values.put("ccTime", profile.getCcTime());
        values.put("c1Time", profile.getC1Time());
        values.put("c2Time", profile.getC2Time());
        values.put("tpRefTime", profile.getTpRefTime());
        values.put("ccRefTime", profile.getCcRefTime());
        values.put("c1RefTime", profile.getC1RefTime());
        values.put("c2RefTime", profile.getC2RefTime());
        values.put("ejectTemp", profile.getEjectTemp());
        // Curve lists are stored as JSON text in the same way as in tbl_profile, so
        // getProfileFromCursor can read rows from either table.
        Gson gson = new Gson();
        values.put("time", gson.toJson(profile.getTimeList()));
        values.put("bean", gson.toJson(profile.getBeanList()));
        values.put("drum", gson.toJson(profile.getDrumList()));
        values.put("heat", gson.toJson(profile.getHeatList()));
        values.put("ror", gson.toJson(profile.getRorList()));
        values.put("time2", gson.toJson(profile.getTimeRefList()));
        values.put("bean2", gson.toJson(profile.getBeanRefList()));
        values.put("drum2", gson.toJson(profile.getDrumRefList()));
        values.put("heat2", gson.toJson(profile.getHeatRefList()));
        values.put("ror2", gson.toJson(profile.getRorRefList()));
        values.put("rpTemp", gson.toJson(profile.getRpTempList()));
        values.put("rpHp", gson.toJson(profile.getRpHeatList()));
        values.put("hdTemp", gson.toJson(profile.getHdTimeList()));
        values.put("hdHp", gson.toJson(profile.getHdHeatList()));
        // The insert result is not checked or returned.
        resolver.insert(uri, values);
    }
    /**
     * Looks up a tbl_dbQr row by exact profileName and rebuilds it with getProfileFromCursor.
     * Returns null for a null or empty name, a null cursor or no match.
     */
    public static ProfileVO getQrProfile(String name) {
        if(null == name || name.isEmpty()) {
            DEBUG.e("DbAdapter getQrProfile name == null");
            return null;
        }

        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_dbQr");
        String selection = "profileName=?";
        String[] selectArgs = {name};
        Cursor cursor = resolver.query(uri, null, selection, selectArgs,null);
        if(null == cursor) {
            DEBUG.e("DbAdapter getQrProfile cursor == null");
            return null;
        }

        ProfileVO profile = null;
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            // Only the first matching row is read; if several rows share the name the rest are
            // ignored.
            profile = getProfileFromCursor(cursor);
        }
        cursor.close();
        return profile;
    }



    /**
     * Reads the tFlag value of the first tbl_temper row. Returns -1 when the provider gives no
     * cursor or the table is empty, so callers must treat -1 as no stored unit.
     */
    public static int getTempUnit() {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_temper");

        Cursor cursor = resolver.query(uri, null, null, null, null);
        if(null == cursor) {
            DEBUG.e("DbAdapter getTempUnit cursor == null");
            return -1;
        }

        // -1 stays the result unless a first row is found below.
        int unit = -1;
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            // Only the first row is read; no sort order is given, so with several rows the one
            // returned depends on the provider.
            unit = cursor.getInt(cursor.getColumnIndex("tFlag"));
        }
        cursor.close();
        return unit;
    }

    /**
     * Sets tFlag to the given value on every tbl_temper row, since the update has no selection.
     * Returns true if any row changed; on an empty table nothing is inserted and false is
     * returned.
     */
    public static boolean updateTempUnit(int tempFlag) {
        ContentResolver resolver = GlobalApplication.getGlobalApplicationContext().getContentResolver();
        Uri uri = Uri.parse("content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/tbl_temper");

        ContentValues values = new ContentValues();
        values.put("tFlag", tempFlag);
        // The null selection and arguments make this update apply to the whole table.
        int i = resolver.update(uri, values, null, null);
        return i>0;
    }
}
