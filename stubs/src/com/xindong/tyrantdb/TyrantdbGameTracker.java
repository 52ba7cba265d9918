/*
 * Each method only writes a log line under this tag, unlike the TapDB SDK, which records these
 * calls as tracking events and reports them to TapDB.
 */
package com.xindong.tyrantdb;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for TapDB's tracker (no registry serves it): each call logs what it got under the tag
 * "TyrantdbGameTracker".
 */
public class TyrantdbGameTracker {
    private static final String TAG = "TyrantdbGameTracker";

    public static void init(Activity activity, String appId, String channel, String gameVersion, boolean requestPermission) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel + " gameVersion=" + gameVersion
                + " requestPermission=" + requestPermission);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity.getClass().getSimpleName());
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }
}
