/*
 * Base splash screen. On create it asks PluginLoader for an "isplash" plugin. If that plugin
 * supplies a custom layout name, the layout is shown and SplashStopRunnable calls onSplashStop
 * 3000 ms later. Otherwise onSplashStop runs right away from onCreate. Subclasses decide in
 * onSplashStop what follows.
 */
package com.solvera.offlinesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.solvera.offlinesdk.listener.ISplash;
import com.solvera.offlinesdk.tool.PluginLoader;
import com.solvera.offlinesdk.util.NameConfig;

public abstract class ProxySplashActivity extends Activity {

    private Handler handler;
    private ISplash splashPlugin;

    /**
     * The Handler binds to the thread that constructs the activity, which is the main thread for
     * framework-created activities.
     */
    public ProxySplashActivity() {
        handler = new Handler();
    }

    public abstract void onSplashStop(Activity splashActivity);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashPlugin = (ISplash) PluginLoader.getInstance().createPlugin("isplash");
        if (splashPlugin != null)
            splashPlugin.onSplashCreate(this);
        // A custom layout needs both isCusstomLayout true and a non-empty name. An empty name
        // falls through to the immediate onSplashStop below.
        if (splashPlugin != null && splashPlugin.isCusstomLayout(this)) {
            String layoutName = splashPlugin.cusstomLayoutName(this);
            if (!TextUtils.isEmpty(layoutName)) {
                setContentView(NameConfig.getLayoutResources(this, layoutName));
                splashPlugin.onSetValue(this);
                handler.postDelayed(new SplashStopRunnable(this), 3000L);
                // Returning here skips the immediate call, so onSplashStop runs once per create.
                return;
            }
        }
        onSplashStop(this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (splashPlugin != null)
            splashPlugin.onSplashNewIntent(this, intent);
    }

    protected void onDestroy() {
        // A splash that is left or rotated must not open the next screen from its old instance.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
