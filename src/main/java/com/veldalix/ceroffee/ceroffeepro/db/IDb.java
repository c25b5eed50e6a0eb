/*
 * Holds the names, version and SQL text for a local SQLite database file: the user table, two
 * identically shaped roast-profile tables (the QR table and the profile table) and a small
 * per-machine flag table. Each CREATE statement is built by joining the column-name constants, so
 * a column's stored name is set in one place and reused by the statements and any query that uses
 * the constant. The QR and profile CREATE strings list the same columns, in the same order, with
 * the same types and defaults, so a row read by column name has the same layout in either table.
 * Each table also has a DROP IF EXISTS statement, and the profile table has one ALTER statement
 * that adds a single column.
 */
package com.veldalix.ceroffee.ceroffeepro.db;

// 数据库接口
public interface IDb {
    String DB_NAME               = "profile.db"; // 数据库名称
    int DB_VERSION            = 32; // 数据库版本

    /**
     * Used as INTEGER PRIMARY KEY AUTOINCREMENT in both profile-shaped tables; in SQLite that
     * makes it the rowid alias, and AUTOINCREMENT keeps the ids of deleted rows from being handed
     * out again.
     */
    String COL_ROW_ID         = "_id";
    /**
     * Stored as an integer that defaults to 1 when an insert omits it, unlike the text columns
     * below that default to 'empty'.
     */
    String PROFILE_COL_PRIORITY = "priority";
    String PROFILE_COL_VIR_KEY = "virKey";
    String PROFILE_COL_COMPOSITION = "compositionName";
    String PROFILE_COL_DOWNLOAD = "download";
    String PROFILE_COL_MONEY = "money";
    String PROFILE_COL_USER_ID = "userId";
    String PROFILE_COL_PROFILE_NAME = "profileName";
    String PROFILE_COL_NOTE = "note";
    /**
     * The constant's name and the stored column name differ: the column is called "mTime", so
     * hand-written SQL must use that string.
     */
    String PROFILE_COL_SAVE_TIME = "mTime";
    String PROFILE_COL_TOTAL_TIME = "totalTime";
    String PROFILE_COL_DEVELOP_TIME = "developTime";
    String PROFILE_COL_DTR = "dtr";
    String PROFILE_COL_BATCH_WEIGHT1 = "batchWeight1";
    String PROFILE_COL_BATCH_WEIGHT2 = "batchWeight2";
    String PROFILE_COL_LOSS = "loss";
    /**
     * Stored as "greenPurchaseDate", not "purchaseDate"; go by the string when matching columns by
     * name.
     */
    String PROFILE_COL_PURCHASE_DATE = "greenPurchaseDate";

    String PROFILE_COL_WEATHER = "weather";
    String PROFILE_COL_TEMP = "temp";
    String PROFILE_COL_HUMIDITY = "humidity";
    String PROFILE_COL_ROAST_DATE = "roastDateTime";
    /**
     * Easy to swap with the next constant: S_NO is stored in the column named "model", while MODEL
     * is stored in "modelSel".
     */
    String PROFILE_COL_S_NO = "model";
    String PROFILE_COL_MODEL = "modelSel";

    /**
     * The column is just "score"; the cupping score has its own separate column, "cuppingScore".
     */
    String PROFILE_COL_ROASTING_SCORE = "score";
    String PROFILE_COL_AGTRON = "agtron";

    String PROFILE_COL_CUPPING_DATE = "cuppingDate";
    String PROFILE_COL_CUPPING_SCORE = "cuppingScore";
    String PROFILE_COL_CUPPING_NOTES = "cuppingNotes";
    /**
     * The only text column in these tables whose default is 'gray' rather than 'empty'.
     */
    String PROFILE_COL_CHECKING = "checking";
    String PROFILE_COL_GRIND = "grind";

    String PROFILE_COL_FRAGRANCE = "fragrance";
    String PROFILE_COL_AROMA = "aroma";
    String PROFILE_COL_TASTE = "taste";

    String PROFILE_COL_TRIGGER_TEMP = "triggerTemp";
    /**
     * These preheat and holding values are integer columns defaulting to 0, so an unset value
     * reads back as 0, not as 'empty' or NULL.
     */
    String PROFILE_COL_PH_TEMP = "ph01Temp";
    String PROFILE_COL_PH_HEAT = "ph01Heat";
    String PROFILE_COL_HOLDING_TIME = "holdingTime";
    /**
     * These four are TEXT with no DEFAULT, so an insert that omits them leaves NULL. HD_TIME is
     * stored under the name "hdTemp".
     */
    String PROFILE_COL_RP_TEMP = "rpTemp";
    String PROFILE_COL_RP_HEAT = "rpHp";
    String PROFILE_COL_HD_TIME = "hdTemp";
    String PROFILE_COL_HD_HEAT = "hdHp";

    String PROFILE_COL_COUNTRY = "country";
    String PROFILE_COL_REGION = "region";
    String PROFILE_COL_PROCESSING = "processing";
    String PROFILE_COL_PRODUCER = "producer";
    String PROFILE_COL_VARIETY = "variety";
    String PROFILE_COL_DISTRIBUTOR = "distributor";

    //Chart01
    String PROFILE_COL_TIME = "time";
    /**
     * Like "time", these are TEXT with no default; an omitted value is NULL, not 'empty'.
     */
    String PROFILE_COL_BEAN = "bean";
    String PROFILE_COL_DRUM = "drum";
    String PROFILE_COL_HEAT = "heat";
    String PROFILE_COL_ROR = "ror";

    //Chart02
    String PROFILE_COL_TIME2 = "time2";
    /**
     * Same set of columns as the first chart, told apart only by the trailing "2" in each stored
     * name.
     */
    String PROFILE_COL_BEAN2 = "bean2";
    String PROFILE_COL_DRUM2 = "drum2";
    String PROFILE_COL_HEAT2 = "heat2";
    String PROFILE_COL_ROR2 = "ror2";

    /**
     * Both are declared VARCHAR, and their default is the text '0', not the number 0.
     */
    String PROFILE_COL_TEMP_UNIT = "tempUnit";
    String PROFILE_COL_PROFILE_ID = "profileId";
    String PROFILE_COL_SLOT = "slot";

    /**
     * The event times and temperature here default to -1, not 0, so a row inserted without them
     * reads -1, while 0 stays free to be a real recorded value.
     */
    String PROFILE_COL_TP_TIME = "tpTime";
    String PROFILE_COL_TP_TEMP = "tpTemp";
    String PROFILE_COL_CC_TIME = "ccTime";
    String PROFILE_COL_C1_TIME = "c1Time";
    String PROFILE_COL_C2_TIME = "c2Time";
    String PROFILE_COL_TP_REF_TIME = "tpRefTime";
    String PROFILE_COL_CC_REF_TIME = "ccRefTime";
    String PROFILE_COL_C1_REF_TIME = "c1RefTime";
    String PROFILE_COL_C2_REF_TIME = "c2RefTime";
    /**
     * Last column of both profile-shaped tables; it is also the column that PROFILE_SQL_ALTER
     * adds.
     */
    String PROFILE_COL_EJECT_TEMP = "ejectTemp";

    //创建user info表
    String USER_TABLE = "tbl_userInfo";
    String USER_COL_MY_KEY = "myKey";
    String USER_COL_USER_ID = "userId";
    String USER_COL_USER_PW = "userPw";
    String USER_COL_REMEMBER = "remember";

    int USER_TABLE_ID = 1;
    /**
     * The key column is a VARCHAR primary key, so each key holds at most one row. userId defaults
     * to 'guest' and remember to the text 'no'. SQLite does not enforce the (20) lengths, so
     * longer strings are stored whole.
     */
    String USER_SQL_CREATE = "CREATE TABLE " + USER_TABLE + " (" +
            USER_COL_MY_KEY + " VARCHAR(20) PRIMARY KEY, " +
            USER_COL_USER_ID + " VARCHAR(20) DEFAULT 'guest', " +
            USER_COL_USER_PW + " VARCHAR(20), " +
            USER_COL_REMEMBER + " VARCHAR(20) DEFAULT 'no'" + ");";

    /**
     * IF EXISTS lets the drop run without error when the table was never created.
     */
    String USER_SQL_DROP = "DROP TABLE IF EXISTS " + USER_TABLE;

    //创建Qr表
    String QR_TABLE = "tbl_dbQr";
    int QR_TABLE_ID = 2;
    /**
     * Column for column, the same definition as PROFILE_SQL_CREATE. A column added here but not
     * there, or there but not here, makes the two tables differ. In SQLite, INT(11) simply gives
     * the column integer affinity. Each fragment ends with ", " except the last, which closes the
     * list with ");", so a new column must go before the final fragment or take over its closing
     * text.
     */
    String QR_SQL_CREATE = "CREATE TABLE " + QR_TABLE + "( " +
            COL_ROW_ID +    " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PROFILE_COL_PRIORITY + " INT(11) DEFAULT 1, " +
            PROFILE_COL_VIR_KEY + " VARCHAR(50), " +
            PROFILE_COL_COMPOSITION + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DOWNLOAD + " INT(11) DEFAULT 0, " +
            PROFILE_COL_MONEY + " INT(11) DEFAULT 0, " +
            PROFILE_COL_USER_ID + " VARCHAR(50), " +
            PROFILE_COL_PROFILE_NAME + " VARCHAR(50), " +
            PROFILE_COL_NOTE + " VARCHAR(255) DEFAULT 'empty', " +

            PROFILE_COL_SAVE_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TOTAL_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DEVELOP_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DTR + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_BATCH_WEIGHT1 + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_BATCH_WEIGHT2 + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_LOSS + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_PURCHASE_DATE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_WEATHER + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TEMP + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_HUMIDITY + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_ROAST_DATE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_S_NO + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_MODEL + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_ROASTING_SCORE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_AGTRON + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_CUPPING_DATE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CUPPING_SCORE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CUPPING_NOTES + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CHECKING + " VARCHAR(20) DEFAULT 'gray', " +
            PROFILE_COL_GRIND + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_FRAGRANCE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_AROMA + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TASTE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_PH_TEMP + " INT(11) DEFAULT 0, " +
            PROFILE_COL_PH_HEAT + " INT(11) DEFAULT 0, " +
            PROFILE_COL_HOLDING_TIME + " INT(11) DEFAULT 0, " +
            PROFILE_COL_TRIGGER_TEMP + " INT(11) DEFAULT 0, " +

            PROFILE_COL_RP_TEMP + " TEXT, " +
            PROFILE_COL_RP_HEAT + " TEXT, " +
            PROFILE_COL_HD_TIME + " TEXT, " +
            PROFILE_COL_HD_HEAT + " TEXT, " +

            PROFILE_COL_COUNTRY + " TEXT, " +
            PROFILE_COL_REGION + " TEXT, " +
            PROFILE_COL_PROCESSING + " TEXT, " +
            PROFILE_COL_PRODUCER + " TEXT, " +
            PROFILE_COL_VARIETY + " TEXT, " +
            PROFILE_COL_DISTRIBUTOR + " TEXT, " +

            PROFILE_COL_TIME + " TEXT, " +
            PROFILE_COL_BEAN + " TEXT, " +
            PROFILE_COL_DRUM + " TEXT, " +
            PROFILE_COL_HEAT + " TEXT, " +
            PROFILE_COL_ROR + " TEXT, " +

            PROFILE_COL_TIME2 + " TEXT, " +
            PROFILE_COL_BEAN2 + " TEXT, " +
            PROFILE_COL_DRUM2 + " TEXT, " +
            PROFILE_COL_HEAT2 + " TEXT, " +
            PROFILE_COL_ROR2 + " TEXT, " +

            PROFILE_COL_TEMP_UNIT + " VARCHAR(20) DEFAULT '0', " +
            PROFILE_COL_PROFILE_ID + " VARCHAR(20) DEFAULT '0', " +

            PROFILE_COL_SLOT + " INT(11) DEFAULT 0, " +
            PROFILE_COL_TP_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_TP_TEMP + " INT(11) DEFAULT -1, " +
            PROFILE_COL_CC_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C1_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C2_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_TP_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_CC_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C1_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C2_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_EJECT_TEMP + " INT(11) DEFAULT 0" + ");";

    /**
     * Drops the QR table, and with it every stored row; IF EXISTS means it succeeds even if the
     * table is missing.
     */
    String QR_SQL_DROP = "DROP TABLE IF EXISTS " + QR_TABLE;

    //创建Profile表
    String PROFILE_TABLE = "tbl_profile";
    int PROFILE_TABLE_ID = 3;
    /**
     * Same columns, types and defaults as QR_SQL_CREATE, under the profile table name.
     */
    String PROFILE_SQL_CREATE = "CREATE TABLE " + PROFILE_TABLE + "( " +

            COL_ROW_ID +    " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PROFILE_COL_PRIORITY + " INT(11) DEFAULT 1, " +
            PROFILE_COL_VIR_KEY + " VARCHAR(50), " +
            PROFILE_COL_COMPOSITION + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DOWNLOAD + " INT(11) DEFAULT 0, " +
            PROFILE_COL_MONEY + " INT(11) DEFAULT 0, " +
            PROFILE_COL_USER_ID + " VARCHAR(50), " +
            PROFILE_COL_PROFILE_NAME + " VARCHAR(50), " +
            PROFILE_COL_NOTE + " VARCHAR(255) DEFAULT 'empty', " +

            PROFILE_COL_SAVE_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TOTAL_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DEVELOP_TIME + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_DTR + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_BATCH_WEIGHT1 + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_BATCH_WEIGHT2 + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_LOSS + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_PURCHASE_DATE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_WEATHER + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TEMP + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_HUMIDITY + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_ROAST_DATE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_S_NO + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_MODEL + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_ROASTING_SCORE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_AGTRON + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_CUPPING_DATE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CUPPING_SCORE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CUPPING_NOTES + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_CHECKING + " VARCHAR(20) DEFAULT 'gray', " +
            PROFILE_COL_GRIND + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_FRAGRANCE + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_AROMA + " VARCHAR(20) DEFAULT 'empty', " +
            PROFILE_COL_TASTE + " VARCHAR(20) DEFAULT 'empty', " +

            PROFILE_COL_PH_TEMP + " INT(11) DEFAULT 0, " +
            PROFILE_COL_PH_HEAT + " INT(11) DEFAULT 0, " +
            PROFILE_COL_HOLDING_TIME + " INT(11) DEFAULT 0, " +
            PROFILE_COL_TRIGGER_TEMP + " INT(11) DEFAULT 0, " +

            PROFILE_COL_RP_TEMP + " TEXT, " +
            PROFILE_COL_RP_HEAT + " TEXT, " +
            PROFILE_COL_HD_TIME + " TEXT, " +
            PROFILE_COL_HD_HEAT + " TEXT, " +

            PROFILE_COL_COUNTRY + " TEXT, " +
            PROFILE_COL_REGION + " TEXT, " +
            PROFILE_COL_PROCESSING + " TEXT, " +
            PROFILE_COL_PRODUCER + " TEXT, " +
            PROFILE_COL_VARIETY + " TEXT, " +
            PROFILE_COL_DISTRIBUTOR + " TEXT, " +

            PROFILE_COL_TIME + " TEXT, " +
            PROFILE_COL_BEAN + " TEXT, " +
            PROFILE_COL_DRUM + " TEXT, " +
            PROFILE_COL_HEAT + " TEXT, " +
            PROFILE_COL_ROR + " TEXT, " +

            PROFILE_COL_TIME2 + " TEXT, " +
            PROFILE_COL_BEAN2 + " TEXT, " +
            PROFILE_COL_DRUM2 + " TEXT, " +
            PROFILE_COL_HEAT2 + " TEXT, " +
            PROFILE_COL_ROR2 + " TEXT, " +

            PROFILE_COL_TEMP_UNIT + " VARCHAR(20) DEFAULT '0', " +
            PROFILE_COL_PROFILE_ID + " VARCHAR(20) DEFAULT '0', " +

            PROFILE_COL_SLOT + " INT(11) DEFAULT 0, " +
            PROFILE_COL_TP_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_TP_TEMP + " INT(11) DEFAULT -1, " +
            PROFILE_COL_CC_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C1_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C2_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_TP_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_CC_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C1_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_C2_REF_TIME + " INT(11) DEFAULT -1, " +
            PROFILE_COL_EJECT_TEMP + " INT(11) DEFAULT 0" + ");";

    /**
     * Adds only ejectTemp, and only to the profile table. On a table made by PROFILE_SQL_CREATE,
     * which already has that column, SQLite fails with a duplicate-column error, so this fits only
     * a tbl_profile that lacks it. Existing rows get the default 0.
     */
    String PROFILE_SQL_ALTER = "ALTER TABLE " + PROFILE_TABLE +
            " ADD " + PROFILE_COL_EJECT_TEMP + " INT(11) DEFAULT 0";

    /**
     * Drops the profile table and all its rows; IF EXISTS makes it harmless when the table is
     * absent.
     */
    String PROFILE_SQL_DROP = "DROP TABLE IF EXISTS " + PROFILE_TABLE;

    //创建temper表
    String TEMP_TABLE = "tbl_temper";
    int TEMP_TABLE_ID = 4;
    /**
     * Primary key of the temper table, so a machine key has at most one row there.
     */
    String TEMP_COL_MACHINE_KEY = "machineKey";
    String TEMP_COL_FLAG = "tFlag";

    /**
     * Two columns only: the VARCHAR(255) machine key as primary key and an integer flag that
     * defaults to 0 when an insert omits it.
     */
    String TEMP_SQL_CREATE = "CREATE TABLE " + TEMP_TABLE + " (" + TEMP_COL_MACHINE_KEY + " VARCHAR(255) PRIMARY KEY, " + TEMP_COL_FLAG + " INTEGER DEFAULT 0);";

    /**
     * Drops the temper table if present; no error if it was never created.
     */
    String TEMP_SQL_DROP = "DROP TABLE IF EXISTS " + TEMP_TABLE;
}
