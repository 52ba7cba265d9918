/*
 * Central singleton between the game activity and the channel plugins. init stores the activity,
 * sets up the user and pay plugins and, when TAPDB_APPID is configured and the tracker class is
 * present, starts TyrantdbGameTracker. Lifecycle events are then forwarded to an optional
 * IActivityListener, and some also go to the tracker. Plugin results return through onCallBack,
 * which posts them to the main thread for the registered ICallBack; results raised before
 * setCallBack are dropped.
 */
package com.solvera.offlinesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solvera.offlinesdk.bean.ScreenOrientation;
import com.solvera.offlinesdk.listener.IActivityListener;
import com.solvera.offlinesdk.listener.ICallBack;
import com.solvera.offlinesdk.tool.ConfigReader;
import com.solvera.offlinesdk.tool.MixUtil;
import com.xindong.tyrantdb.TyrantdbGameTracker;

public class ProxySDK {

    private static ProxySDK instance = null;
    private static Object lock = new Object();
    private Activity activity = null;
    private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;
    ICallBack callBack;
    private IActivityListener activityListener;
    private String tapdbAppId = "";
    /**
     * Bound to the main looper when the singleton is built, so runOnMainThread works from any
     * thread even before init.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Checks by reflection whether the tracker class is present; any Exception counts as
     * unavailable. It is rechecked on every lifecycle call that uses the tracker.
     */
    private static boolean isTyrantdbAvailable() {
        boolean available = false;

        try {
            Class.forName("com.xindong.tyrantdb.TyrantdbGameTracker");
            available = true;
        } catch (Exception e) {
            ;
        }

        return available;
    }


    public static ProxySDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxySDK();
                }
            }
        }

        return instance;
    }

    /**
     * Reads CHANNELID from the activity's manifest meta-data and returns "10000" when it is empty,
     * so init must have stored the activity first.
     */
    public String getChannleID() {
        String value = MixUtil.getMetaData(this.activity, "CHANNELID");
        if (value.equals("")) {
            return "10000";
        }
        return value;
    }

    public Activity getContext() {
        return activity;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    /**
     * The activity listener must be set through setActivityCallback before this call to receive
     * onCreate. The tracker gets its channel from ConfigReader, while getChannleID reads manifest
     * meta-data.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ProxyUser.getInstance().initPlugin();
        ProxyPay.getInstance().initPlugin();

        this.tapdbAppId = ConfigReader.readString(activity, "TAPDB_APPID");
        String channleid = ConfigReader.readString(activity, "CHANNELID");
        if (!TextUtils.isEmpty(this.tapdbAppId) && isTyrantdbAvailable()) {
            TyrantdbGameTracker.init(activity, this.tapdbAppId, channleid, null, true);
        }

        if (activityListener != null)
            activityListener.onCreate(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activityListener != null)
            activityListener.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity activity) {
        if (activityListener != null)
            activityListener.onBackPressed(activity);
    }

    /**
     * Posting rather than calling directly keeps the callback on the main thread even when a
     * plugin reports from a worker thread.
     */
    public void onCallBack(int code, Object msg) {
        if (callBack != null) {
            runOnMainThread(new CallbackRunnable(this, code, msg));
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (activityListener != null)
            activityListener.onConfigurationChanged(activity, newConfig);
    }

    public void onDestroy(Activity activity) {
        if (activityListener != null)
            activityListener.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (activityListener != null)
            activityListener.onNewIntent(activity, intent);
    }

    public void onPause(Activity activity) {
        if (activityListener != null)
            activityListener.onPause(activity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (!TextUtils.isEmpty(this.tapdbAppId) && isTyrantdbAvailable()) {
            TyrantdbGameTracker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onRestart(Activity activity) {
        if (activityListener != null)
            activityListener.onRestart(activity);
    }

    public void onResume(Activity activity) {
        // The tracker is skipped when tapdbAppId is empty, which includes any call before init,
        // since the field starts as "".
        if (!TextUtils.isEmpty(this.tapdbAppId) && isTyrantdbAvailable())
            TyrantdbGameTracker.onResume(activity);
        if (activityListener != null)
            activityListener.onResume(activity);
    }

    public void onStart(Activity activity) {
        if (activityListener != null)
            activityListener.onStart(activity);
    }

    public void onStop(Activity activity) {
        if (!TextUtils.isEmpty(this.tapdbAppId) && isTyrantdbAvailable()) {
            TyrantdbGameTracker.onStop(activity);
        }
        if (activityListener != null) {
            activityListener.onStop(activity);
        }
    }

    /**
     * post queues the runnable for a later loop pass even when called on the main thread, so it
     * never runs inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        } else if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void setActivityCallback(IActivityListener callback) {
        activityListener = callback;
    }

    /**
     * Replaces any earlier callback; a CallbackRunnable already queued reaches the new one,
     * because it reads the field when it runs.
     */
    public void setCallBack(ICallBack callback) {
        callBack = callback;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

}
