package com.veldalix.ceroffee.ceroffeepro;

import android.app.Application;
import android.content.Context;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.vo.UserVO;

import java.util.ArrayList;

/**
 * The application the manifest names: holds the application context for DbAdapter and seeds the
 * database (default programs, QR profiles, the user row) at start.
 */
public class GlobalApplication extends Application {
    public static Debug DEBUG = new Debug();
    private static Context context;

    public static Context getGlobalApplicationContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        DbAdapter.addDefaultProfile(this);
        DbAdapter.addDefaultQrProfile(this);
        ArrayList<UserVO> users = DbAdapter.getAllUser();
        if (null == users || users.isEmpty())
            DbAdapter.addTempUser();
    }
}
