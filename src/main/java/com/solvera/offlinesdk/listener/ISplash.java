package com.solvera.offlinesdk.listener;

import android.app.Activity;
import android.content.Intent;

/**
 * The channel's splash plugin ("isplash" in the config), driven by ProxySplashActivity.
 */
public interface ISplash {
    void onSplashCreate(Activity activity);

    boolean isCusstomLayout(Activity activity);

    String cusstomLayoutName(Activity activity);

    void onSetValue(Activity activity);

    void onSplashNewIntent(Activity activity, Intent intent);
}
