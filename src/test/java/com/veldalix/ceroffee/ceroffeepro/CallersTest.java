/*
 * Exercises two entry points from outside the app's classes: DbContentProvider reached through the
 * application ContentResolver, and CommService reached through its binder. The provider test runs
 * one insert, query, update and delete cycle for each of four tables, then checks a duplicate key
 * and an unknown table. The service test collects CommService callbacks in a blocking queue and
 * polls them. tearDown runs AppHost.stopDevice after every test, including failed ones, to pair
 * with the startDevice call in the service test.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.veldalix.ceroffee.ceroffeepro.comm.CommService;
import com.veldalix.ceroffee.ceroffeepro.db.DbContentProvider;
import com.veldalix.ceroffee.ceroffeepro.vo.AReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.AResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.BResVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DbContentProvider through a ContentResolver, and CommService as a bound service. */
@RunWith(RobolectricTestRunner.class)
public class CallersTest {
    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    /**
     * Counts the rows that match a where clause with a single placeholder, and closes the cursor
     * before returning. It dereferences the cursor, so it only suits known tables; on tbl_none,
     * query returns null, as asserted below.
     */
    private static int count(ContentResolver r, Uri uri, String where, String arg) {
        Cursor c = r.query(uri, null, where, new String[]{arg}, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void providerQueryInsertUpdateDeletePerTable() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        // table, key column, column to update
        String[][] tables = {{"tbl_userInfo", "myKey", "userPw"}, {"tbl_dbQr", "profileName", "note"},
                {"tbl_profile", "profileName", "note"}, {"tbl_temper", "machineKey", "tFlag"}};
        // Each row drives the same cycle: insert a row keyed "k45", expect one match, set the
        // update column to "7", expect one match on it, delete, and expect zero. Every assertion
        // passes t[0] as its message, so a failure names the table.
        for (String[] t : tables) {
            Uri uri = Uri.parse(DbContentProvider.CONTENT + t[0]);
            ContentValues v = new ContentValues();
            v.put(t[1], "k45");
            Uri row = r.insert(uri, v);
            assertNotNull(t[0], row);
            // The returned URI ends in the new row id; a last segment of "1", for example, parses
            // to 1 and passes the > 0 check.
            assertTrue(t[0], Long.parseLong(row.getLastPathSegment()) > 0);
            assertEquals(t[0], 1, count(r, uri, t[1] + "=?", "k45"));
            ContentValues u = new ContentValues();
            u.put(t[2], "7");
            // Exactly one affected row is required for both update and delete, because only the
            // row just inserted carries "k45" in this table.
            assertEquals(t[0], 1, r.update(uri, u, t[1] + "=?", new String[]{"k45"}));
            assertEquals(t[0], 1, count(r, uri, t[2] + "=?", "7"));
            assertEquals(t[0], 1, r.delete(uri, t[1] + "=?", new String[]{"k45"}));
            assertEquals(t[0], 0, count(r, uri, t[1] + "=?", "k45"));
        }
        // a duplicate primary key is refused; an unknown table gives null / -1
        Uri temper = Uri.parse(DbContentProvider.CONTENT + "tbl_temper");
        // The second insert of machineKey "dup" must yield null, which is how a refused insert
        // shows through the resolver. The same v is reused as the payload for the unknown-table
        // calls.
        ContentValues v = new ContentValues();
        v.put("machineKey", "dup");
        assertNotNull(r.insert(temper, v));
        assertNull(r.insert(temper, v));
        Uri unknown = Uri.parse(DbContentProvider.CONTENT + "tbl_none");
        assertNull(r.query(unknown, null, null, null, null));
        assertNull(r.insert(unknown, v));
        assertEquals(-1, r.update(unknown, v, null, null));
        assertEquals(-1, r.delete(unknown, null, null));
    }

    @Test
    public void boundServiceTalksToDevice() throws Exception {
        AppHost.startDevice(3.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommService.class);
        // Robolectric builds the service and runs onCreate; the onBind result is cast to
        // CommServiceBinder to reach the instance directly, without bindService.
        CommService service = ((CommService.CommServiceBinder) Robolectric.buildService(CommService.class, intent)
                .create().get().onBind(intent)).getService();
        // Each entry is {state, payload}. The payload is cloned so that later writes to the array
        // cannot change the queued copy.
        final LinkedBlockingQueue<Object[]> got = new LinkedBlockingQueue<Object[]>();
        service.registerCallback(new CommService.ICommServiceCallback() {
            public void onReceived(int state, Object o) {
                got.add(new Object[]{state, o == null ? null : ((byte[]) o).clone()});
            }
        });
        service.start(System.getProperty("standin.host", "127.0.0.1"));
        // start() sends B by itself
        Object[] b = got.poll(5, TimeUnit.SECONDS);
        // The first callback must have state 8 and carry bytes that BResVO.init accepts.
        assertEquals(8, b[0]);
        assertTrue(new BResVO().init((byte[]) b[1]));
        // An A request is answered through the same callback; only its payload is checked, which
        // must parse as AResVO with display version "0030".
        service.send(new AReqVO().getPacket());
        Object[] a = got.poll(5, TimeUnit.SECONDS);
        AResVO aRes = new AResVO();
        assertTrue(aRes.init((byte[]) a[1]));
        assertEquals("0030", aRes.getDisplayVersion());
        // after stop() a send fails and reports state 7
        service.stop();
        service.send(new AReqVO().getPacket());
        Object[] fail = got.poll(5, TimeUnit.SECONDS);
        assertEquals(7, fail[0]);
        // The failure callback carries null, which is why the listener checks o == null before
        // cloning.
        assertNull(fail[1]);
    }
}
