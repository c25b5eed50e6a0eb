/*
 * Creates and migrates the local "profile.db" SQLite file that DbContentProvider reads and writes.
 * onCreate builds four tables on a fresh install: tbl_userInfo and tbl_temper keyed by a text
 * column, plus tbl_dbQr and tbl_profile, which share one long column list and an autoincrement
 * _id. onUpgrade runs when the stored version is below VERSION. It either drops and rebuilds
 * everything, or, from version 31, adds the ejectTemp column in place. Any schema change has to be
 * written in three places: onCreate, the rebuild branch, and a new incremental branch, together
 * with a higher VERSION.
 */
package com.veldalix.ceroffee.ceroffeepro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper compares VERSION with the version stored in the file to decide between onCreate
 * and onUpgrade.
 */
public class DbHelper extends SQLiteOpenHelper implements IDb {

    //定义创建的数据库的版本号
    public static final int VERSION = 32;

    /**
     * The null cursor factory means the platform's default cursors are used. The file is opened
     * lazily by the provider's first getReadableDatabase or getWritableDatabase call.
     */
    public DbHelper(Context context) {
        //参数一：上下文
        //参数二：数据库名
        //参数四：版本号
        super(context, "profile.db", null, VERSION);
    }

    /**
     * Runs only when the file does not exist yet. tbl_dbQr and tbl_profile must stay
     * column-for-column identical to each other and to the copies in onUpgrade. Text columns
     * mostly default to 'empty', the time marker columns default to -1, and the remaining numbers
     * default to 0, so readers see these values when an insert leaves a column out. The
     * autoincrement _id keys give positive row ids, which the provider's id > 0 test relies on.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // userInfo
        db.execSQL("CREATE TABLE tbl_userInfo (" +
                "myKey VARCHAR(20) PRIMARY KEY, " +
                "userId VARCHAR(20) DEFAULT 'guest', " +
                "userPw VARCHAR(20), " +
                "remember VARCHAR(20) DEFAULT 'no');");

        // dbQr
        db.execSQL("CREATE TABLE tbl_dbQr( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "priority INT(11) DEFAULT 1, " +
                "virKey VARCHAR(50), " +
                "compositionName VARCHAR(20) DEFAULT 'empty', " +
                "download INT(11) DEFAULT 0, " +
                "money INT(11) DEFAULT 0, " +
                "userId VARCHAR(50), " +
                "profileName VARCHAR(50), " +
                "note VARCHAR(255) DEFAULT 'empty', " +
                "mTime VARCHAR(20) DEFAULT 'empty', " +
                "totalTime VARCHAR(20) DEFAULT 'empty', " +
                "developTime VARCHAR(20) DEFAULT 'empty', " +
                "dtr VARCHAR(20) DEFAULT 'empty', " +
                "batchWeight1 VARCHAR(20) DEFAULT 'empty', " +
                "batchWeight2 VARCHAR(20) DEFAULT 'empty', " +
                "loss VARCHAR(20) DEFAULT 'empty', " +
                "greenPurchaseDate VARCHAR(20) DEFAULT 'empty', " +
                "weather VARCHAR(20) DEFAULT 'empty', " +
                "temp VARCHAR(20) DEFAULT 'empty', " +
                "humidity VARCHAR(20) DEFAULT 'empty', " +
                "roastDateTime VARCHAR(20) DEFAULT 'empty', " +
                "model VARCHAR(20) DEFAULT 'empty', " +
                "modelSel VARCHAR(20) DEFAULT 'empty', " +
                "score VARCHAR(20) DEFAULT 'empty', " +
                "agtron VARCHAR(20) DEFAULT 'empty', " +
                "cuppingDate VARCHAR(20) DEFAULT 'empty', " +
                "cuppingScore VARCHAR(20) DEFAULT 'empty', " +
                "cuppingNotes VARCHAR(20) DEFAULT 'empty', " +
                "checking VARCHAR(20) DEFAULT 'gray', " +
                "grind VARCHAR(20) DEFAULT 'empty', " +
                "fragrance VARCHAR(20) DEFAULT 'empty', " +
                "aroma VARCHAR(20) DEFAULT 'empty', " +
                "taste VARCHAR(20) DEFAULT 'empty', " +
                "ph01Temp INT(11) DEFAULT 0, " +
                "ph01Heat INT(11) DEFAULT 0, " +
                "holdingTime INT(11) DEFAULT 0, " +
                "triggerTemp INT(11) DEFAULT 0, " +
                "rpTemp TEXT, " +
                "rpHp TEXT, " +
                "hdTemp TEXT, " +
                "hdHp TEXT, " +
                "country TEXT, " +
                "region TEXT, " +
                "processing TEXT, " +
                "producer TEXT, " +
                "variety TEXT, " +
                "distributor TEXT, " +
                "time TEXT, " +
                "bean TEXT, " +
                "drum TEXT, " +
                "heat TEXT, " +
                "ror TEXT, " +
                "time2 TEXT, " +
                "bean2 TEXT, " +
                "drum2 TEXT, " +
                "heat2 TEXT, " +
                "ror2 TEXT, " +
                "tempUnit VARCHAR(20) DEFAULT '0', " +
                "profileId VARCHAR(20) DEFAULT '0', " +
                "slot INT(11) DEFAULT 0, " +
                "tpTime INT(11) DEFAULT -1, " +
                "tpTemp INT(11) DEFAULT -1, " +
                "ccTime INT(11) DEFAULT -1, " +
                "c1Time INT(11) DEFAULT -1, " +
                "c2Time INT(11) DEFAULT -1, " +
                "tpRefTime INT(11) DEFAULT -1, " +
                "ccRefTime INT(11) DEFAULT -1, " +
                "c1RefTime INT(11) DEFAULT -1, " +
                "c2RefTime INT(11) DEFAULT -1, " +
                "ejectTemp INT(11) DEFAULT 0);");

        // profile
        db.execSQL("CREATE TABLE tbl_profile( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "priority INT(11) DEFAULT 1, " +
                "virKey VARCHAR(50), " +
                "compositionName VARCHAR(20) DEFAULT 'empty', " +
                "download INT(11) DEFAULT 0, " +
                "money INT(11) DEFAULT 0, " +
                "userId VARCHAR(50), " +
                "profileName VARCHAR(50), " +
                "note VARCHAR(255) DEFAULT 'empty', " +
                "mTime VARCHAR(20) DEFAULT 'empty', " +
                "totalTime VARCHAR(20) DEFAULT 'empty', " +
                "developTime VARCHAR(20) DEFAULT 'empty', " +
                "dtr VARCHAR(20) DEFAULT 'empty', " +
                "batchWeight1 VARCHAR(20) DEFAULT 'empty', " +
                "batchWeight2 VARCHAR(20) DEFAULT 'empty', " +
                "loss VARCHAR(20) DEFAULT 'empty', " +
                "greenPurchaseDate VARCHAR(20) DEFAULT 'empty', " +
                "weather VARCHAR(20) DEFAULT 'empty', " +
                "temp VARCHAR(20) DEFAULT 'empty', " +
                "humidity VARCHAR(20) DEFAULT 'empty', " +
                "roastDateTime VARCHAR(20) DEFAULT 'empty', " +
                "model VARCHAR(20) DEFAULT 'empty', " +
                "modelSel VARCHAR(20) DEFAULT 'empty', " +
                "score VARCHAR(20) DEFAULT 'empty', " +
                "agtron VARCHAR(20) DEFAULT 'empty', " +
                "cuppingDate VARCHAR(20) DEFAULT 'empty', " +
                "cuppingScore VARCHAR(20) DEFAULT 'empty', " +
                "cuppingNotes VARCHAR(20) DEFAULT 'empty', " +
                "checking VARCHAR(20) DEFAULT 'gray', " +
                "grind VARCHAR(20) DEFAULT 'empty', " +
                "fragrance VARCHAR(20) DEFAULT 'empty', " +
                "aroma VARCHAR(20) DEFAULT 'empty', " +
                "taste VARCHAR(20) DEFAULT 'empty', " +
                "ph01Temp INT(11) DEFAULT 0, " +
                "ph01Heat INT(11) DEFAULT 0, " +
                "holdingTime INT(11) DEFAULT 0, " +
                "triggerTemp INT(11) DEFAULT 0, " +
                "rpTemp TEXT, " +
                "rpHp TEXT, " +
                "hdTemp TEXT, " +
                "hdHp TEXT, " +
                "country TEXT, " +
                "region TEXT, " +
                "processing TEXT, " +
                "producer TEXT, " +
                "variety TEXT, " +
                "distributor TEXT, " +
                "time TEXT, " +
                "bean TEXT, " +
                "drum TEXT, " +
                "heat TEXT, " +
                "ror TEXT, " +
                "time2 TEXT, " +
                "bean2 TEXT, " +
                "drum2 TEXT, " +
                "heat2 TEXT, " +
                "ror2 TEXT, " +
                "tempUnit VARCHAR(20) DEFAULT '0', " +
                "profileId VARCHAR(20) DEFAULT '0', " +
                "slot INT(11) DEFAULT 0, " +
                "tpTime INT(11) DEFAULT -1, " +
                "tpTemp INT(11) DEFAULT -1, " +
                "ccTime INT(11) DEFAULT -1, " +
                "c1Time INT(11) DEFAULT -1, " +
                "c2Time INT(11) DEFAULT -1, " +
                "tpRefTime INT(11) DEFAULT -1, " +
                "ccRefTime INT(11) DEFAULT -1, " +
                "c1RefTime INT(11) DEFAULT -1, " +
                "c2RefTime INT(11) DEFAULT -1, " +
                "ejectTemp INT(11) DEFAULT 0);");

        // temper
        db.execSQL("CREATE TABLE tbl_temper (" +
                "machineKey VARCHAR(255) PRIMARY KEY, " +
                "tFlag INTEGER DEFAULT 0);");
    }

    /**
     * Called only when the stored version is lower than VERSION, so with VERSION at 32 oldVersion
     * is between 1 and 31. Every such value is handled by one of the two branches. If VERSION is
     * raised to 33, a database already at 32 matches neither branch and gets no schema change,
     * unless a new branch is added.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Older layouts are not migrated. For example, a file at version 30 loses every row in all
        // four tables and ends up with the same empty schema that onCreate would build.
        if(oldVersion < 31) {
            // IF EXISTS keeps the drops from failing when an old file lacks one of the tables, so
            // the recreation below always starts from nothing.
            db.execSQL("DROP TABLE IF EXISTS tbl_userInfo");
            db.execSQL("DROP TABLE IF EXISTS tbl_dbQr");
            db.execSQL("DROP TABLE IF EXISTS tbl_profile");
            db.execSQL("DROP TABLE IF EXISTS tbl_temper");
            // The statements below repeat onCreate word for word. Editing one copy without the
            // other makes upgraded and fresh installs differ.
            db.execSQL("CREATE TABLE tbl_userInfo (" +
                    "myKey VARCHAR(20) PRIMARY KEY, " +
                    "userId VARCHAR(20) DEFAULT 'guest', " +
                    "userPw VARCHAR(20), " +
                    "remember VARCHAR(20) DEFAULT 'no');");

            // dbQr
            db.execSQL("CREATE TABLE tbl_dbQr( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "priority INT(11) DEFAULT 1, " +
                    "virKey VARCHAR(50), " +
                    "compositionName VARCHAR(20) DEFAULT 'empty', " +
                    "download INT(11) DEFAULT 0, " +
                    "money INT(11) DEFAULT 0, " +
                    "userId VARCHAR(50), " +
                    "profileName VARCHAR(50), " +
                    "note VARCHAR(255) DEFAULT 'empty', " +
                    "mTime VARCHAR(20) DEFAULT 'empty', " +
                    "totalTime VARCHAR(20) DEFAULT 'empty', " +
                    "developTime VARCHAR(20) DEFAULT 'empty', " +
                    "dtr VARCHAR(20) DEFAULT 'empty', " +
                    "batchWeight1 VARCHAR(20) DEFAULT 'empty', " +
                    "batchWeight2 VARCHAR(20) DEFAULT 'empty', " +
                    "loss VARCHAR(20) DEFAULT 'empty', " +
                    "greenPurchaseDate VARCHAR(20) DEFAULT 'empty', " +
                    "weather VARCHAR(20) DEFAULT 'empty', " +
                    "temp VARCHAR(20) DEFAULT 'empty', " +
                    "humidity VARCHAR(20) DEFAULT 'empty', " +
                    "roastDateTime VARCHAR(20) DEFAULT 'empty', " +
                    "model VARCHAR(20) DEFAULT 'empty', " +
                    "modelSel VARCHAR(20) DEFAULT 'empty', " +
                    "score VARCHAR(20) DEFAULT 'empty', " +
                    "agtron VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingDate VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingScore VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingNotes VARCHAR(20) DEFAULT 'empty', " +
                    "checking VARCHAR(20) DEFAULT 'gray', " +
                    "grind VARCHAR(20) DEFAULT 'empty', " +
                    "fragrance VARCHAR(20) DEFAULT 'empty', " +
                    "aroma VARCHAR(20) DEFAULT 'empty', " +
                    "taste VARCHAR(20) DEFAULT 'empty', " +
                    "ph01Temp INT(11) DEFAULT 0, " +
                    "ph01Heat INT(11) DEFAULT 0, " +
                    "holdingTime INT(11) DEFAULT 0, " +
                    "triggerTemp INT(11) DEFAULT 0, " +
                    "rpTemp TEXT, " +
                    "rpHp TEXT, " +
                    "hdTemp TEXT, " +
                    "hdHp TEXT, " +
                    "country TEXT, " +
                    "region TEXT, " +
                    "processing TEXT, " +
                    "producer TEXT, " +
                    "variety TEXT, " +
                    "distributor TEXT, " +
                    "time TEXT, " +
                    "bean TEXT, " +
                    "drum TEXT, " +
                    "heat TEXT, " +
                    "ror TEXT, " +
                    "time2 TEXT, " +
                    "bean2 TEXT, " +
                    "drum2 TEXT, " +
                    "heat2 TEXT, " +
                    "ror2 TEXT, " +
                    "tempUnit VARCHAR(20) DEFAULT '0', " +
                    "profileId VARCHAR(20) DEFAULT '0', " +
                    "slot INT(11) DEFAULT 0, " +
                    "tpTime INT(11) DEFAULT -1, " +
                    "tpTemp INT(11) DEFAULT -1, " +
                    "ccTime INT(11) DEFAULT -1, " +
                    "c1Time INT(11) DEFAULT -1, " +
                    "c2Time INT(11) DEFAULT -1, " +
                    "tpRefTime INT(11) DEFAULT -1, " +
                    "ccRefTime INT(11) DEFAULT -1, " +
                    "c1RefTime INT(11) DEFAULT -1, " +
                    "c2RefTime INT(11) DEFAULT -1, " +
                    "ejectTemp INT(11) DEFAULT 0);");

            // profile
            db.execSQL("CREATE TABLE tbl_profile( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "priority INT(11) DEFAULT 1, " +
                    "virKey VARCHAR(50), " +
                    "compositionName VARCHAR(20) DEFAULT 'empty', " +
                    "download INT(11) DEFAULT 0, " +
                    "money INT(11) DEFAULT 0, " +
                    "userId VARCHAR(50), " +
                    "profileName VARCHAR(50), " +
                    "note VARCHAR(255) DEFAULT 'empty', " +
                    "mTime VARCHAR(20) DEFAULT 'empty', " +
                    "totalTime VARCHAR(20) DEFAULT 'empty', " +
                    "developTime VARCHAR(20) DEFAULT 'empty', " +
                    "dtr VARCHAR(20) DEFAULT 'empty', " +
                    "batchWeight1 VARCHAR(20) DEFAULT 'empty', " +
                    "batchWeight2 VARCHAR(20) DEFAULT 'empty', " +
                    "loss VARCHAR(20) DEFAULT 'empty', " +
                    "greenPurchaseDate VARCHAR(20) DEFAULT 'empty', " +
                    "weather VARCHAR(20) DEFAULT 'empty', " +
                    "temp VARCHAR(20) DEFAULT 'empty', " +
                    "humidity VARCHAR(20) DEFAULT 'empty', " +
                    "roastDateTime VARCHAR(20) DEFAULT 'empty', " +
                    "model VARCHAR(20) DEFAULT 'empty', " +
                    "modelSel VARCHAR(20) DEFAULT 'empty', " +
                    "score VARCHAR(20) DEFAULT 'empty', " +
                    "agtron VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingDate VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingScore VARCHAR(20) DEFAULT 'empty', " +
                    "cuppingNotes VARCHAR(20) DEFAULT 'empty', " +
                    "checking VARCHAR(20) DEFAULT 'gray', " +
                    "grind VARCHAR(20) DEFAULT 'empty', " +
                    "fragrance VARCHAR(20) DEFAULT 'empty', " +
                    "aroma VARCHAR(20) DEFAULT 'empty', " +
                    "taste VARCHAR(20) DEFAULT 'empty', " +
                    "ph01Temp INT(11) DEFAULT 0, " +
                    "ph01Heat INT(11) DEFAULT 0, " +
                    "holdingTime INT(11) DEFAULT 0, " +
                    "triggerTemp INT(11) DEFAULT 0, " +
                    "rpTemp TEXT, " +
                    "rpHp TEXT, " +
                    "hdTemp TEXT, " +
                    "hdHp TEXT, " +
                    "country TEXT, " +
                    "region TEXT, " +
                    "processing TEXT, " +
                    "producer TEXT, " +
                    "variety TEXT, " +
                    "distributor TEXT, " +
                    "time TEXT, " +
                    "bean TEXT, " +
                    "drum TEXT, " +
                    "heat TEXT, " +
                    "ror TEXT, " +
                    "time2 TEXT, " +
                    "bean2 TEXT, " +
                    "drum2 TEXT, " +
                    "heat2 TEXT, " +
                    "ror2 TEXT, " +
                    "tempUnit VARCHAR(20) DEFAULT '0', " +
                    "profileId VARCHAR(20) DEFAULT '0', " +
                    "slot INT(11) DEFAULT 0, " +
                    "tpTime INT(11) DEFAULT -1, " +
                    "tpTemp INT(11) DEFAULT -1, " +
                    "ccTime INT(11) DEFAULT -1, " +
                    "c1Time INT(11) DEFAULT -1, " +
                    "c2Time INT(11) DEFAULT -1, " +
                    "tpRefTime INT(11) DEFAULT -1, " +
                    "ccRefTime INT(11) DEFAULT -1, " +
                    "c1RefTime INT(11) DEFAULT -1, " +
                    "c2RefTime INT(11) DEFAULT -1, " +
                    "ejectTemp INT(11) DEFAULT 0);");

            // temper
            db.execSQL("CREATE TABLE tbl_temper (" +
                    "machineKey VARCHAR(255) PRIMARY KEY, " +
                    "tFlag INTEGER DEFAULT 0);");
        } else if(oldVersion == 31) {
            // Both tbl_profile and tbl_dbQr get the column on this path, matching a fresh install.
            // Existing rows take the default 0. A database already at 32
            // never passes through here again.
            db.execSQL("ALTER TABLE tbl_profile ADD ejectTemp INT(11) DEFAULT 0");
            // The second ALTER mirrors the first one so that tbl_dbQr keeps the same columns as
            // tbl_profile.
            db.execSQL("ALTER TABLE tbl_dbQr ADD ejectTemp INT(11) DEFAULT 0");
        }

        // Logs the version pair after either branch. There is no separator after "onUpgrade", so
        // going from 31 to 32 prints "onUpgrade31,32".
        DbAdapter.DEBUG.e("-------------SQLiteDatabase: onUpgrade" + oldVersion + "," + newVersion);
    }
}
