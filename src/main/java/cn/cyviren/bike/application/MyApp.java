package cn.cyviren.bike.application;

import android.app.Application;

import cn.cyviren.bike.utils.PrefUtils;

import org.xutils.x;

public class MyApp extends Application {
    // The signed-in user's id, "-1" when nobody is signed in; read from the same saved user_id
    // that the user center shows.
    public static String userId = "-1";

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // userId is read only here at start-up; the tests call onCreate again after saving an id.
        userId = PrefUtils.getString(this, "user_id", "-1");
    }
}
