/*
 * Declares one callback per Activity lifecycle event or result, each taking the activity first, so
 * one listener can serve whichever activity forwards to it.
 */
package com.solvera.offlinesdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The channel's activity listener; ProxySDK forwards the game activity's lifecycle to it.
 */
public interface IActivityListener {
    void onCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    /**
     * As in Activity.onRequestPermissionsResult, grantResults lines up index by index with
     * permissions.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
