package com.solvera.offlinesdk.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application proxy named by PLAY_APPLICATION_PROXY_NAME; ProxyApplication hands it its lifecycle.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Application application, Configuration newConfig);
}
