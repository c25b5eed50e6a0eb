/*
 * Exposes the four SQLite tables built by DbHelper through one content URI, with tables selected
 * by the last path segment. Each operation opens the database from the shared dbHelper, turns the
 * URI into a table name with getType, and runs the call against that table. query attaches the
 * request URI to the cursor. insert, update and delete notify that URI after a change, so open
 * cursors on the same table can refresh. Failures come back as null for query and insert, and as
 * -1 for update and delete.
 */
package com.veldalix.ceroffee.ceroffeepro.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.veldalix.ceroffee.ceroffeepro.Debug;

public class DbContentProvider extends ContentProvider implements IDb {
    /**
     * Clients build table URIs by appending a table name, e.g. CONTENT + "tbl_profile".
     */
    public static final String CONTENT = "content://com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider/";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT);
    private static final UriMatcher uriMatcher;
    DbHelper dbHelper;
    Debug DEBUG = new Debug();

    static {
        // 添加4个Uri
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The codes 1 to 4 must stay in step with the switch in getType. Only the bare table path
        // matches, so ".../tbl_profile/5" gets NO_MATCH and every operation on it returns null or
        // -1.
        uriMatcher.addURI("com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider","tbl_userInfo", 1);
        uriMatcher.addURI("com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider","tbl_dbQr", 2);
        uriMatcher.addURI("com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider","tbl_profile", 3);
        uriMatcher.addURI("com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider","tbl_temper", 4);
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the file; the first getReadableDatabase or
        // getWritableDatabase call creates or upgrades it. Every other method reads dbHelper, so
        // they depend on this having run first.
        dbHelper = new DbHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database == null) {
            return null;
        }
        // getType is used here as the URI-to-table lookup rather than for a MIME type.
        String table = getType(uri);
        if(table == null) {
            return null;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table);

        // Grouping and having are not supported. The where string and args go straight to SQLite,
        // so callers should use ? placeholders with values in args.
        Cursor cursor = builder.query(database, projection, where, args, null, null, order);
        if(cursor != null) {
            // Registering the request URI ties this cursor to the notifyChange calls in insert,
            // update and delete for the same table.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    // 返回Uri对应的表名
    @Override
    public String getType(Uri uri) {
        String table = null;
        if(uri == null) {
            return null;
        }

        // Anything not registered in the static block yields NO_MATCH, falls to default, and
        // leaves table null.
        int type = uriMatcher.match(uri);
        switch (type) {
            case 1:
                table = "tbl_userInfo";
                break;
            case 2:
                table = "tbl_dbQr";
                break;
            case 3:
                table = "tbl_profile";
                break;
            case  4:
                table = "tbl_temper";
                break;
            default:
                break;
        }
        return table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database == null) {
            return null;
        }

        String table = getType(uri);
        if(table == null) {
            return null;
        }

        Uri ret = null;
        long id = -1;
        try{
            id = database.insert(table, "", contentValues);
            // SQLiteDatabase.insert returns -1 on failure, so only a real row id builds a result,
            // e.g. id 7 gives ".../tbl_dbQr/7". The change is announced on the table URI, not the
            // id URI, so the table's query cursors see it.
            if(id > 0) {
                ret = ContentUris.withAppendedId(uri, id);
                getContext().getContentResolver().notifyChange(uri, null);
            } else {
                ret = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database == null) {
            return -1;
        }

        String table = getType(uri);
        if(table == null) {
            return -1;
        }

        // -1 means no database, an unknown table or an exception. 0 means nothing matched, and
        // then no notification is sent.
        int count = -1;
        try {
            count = database.delete(table, where, args);
            if(count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database == null) {
            return -1;
        }

        String table = getType(uri);
        if(table == null) {
            return -1;
        }

        // Same return convention as delete: -1 for failure, otherwise the number of rows changed,
        // with observers notified only when that number is positive.
        int count = -1;
        try {
            count = database.update(table, values, where, args);
            if(count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return count;
    }
}
