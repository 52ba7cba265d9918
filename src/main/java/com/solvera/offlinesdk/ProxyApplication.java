/*
 * Application class that loads the SDK plugins in onCreate. It can also forward attach, create and
 * configuration events to a listener class named in the config under PLAY_APPLICATION_PROXY_NAME.
 * The listener is created by reflection in attachBaseContext, which runs before onCreate, so
 * onProxyAttachBaseContext precedes onProxyCreate.
 */
package com.solvera.offlinesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.solvera.offlinesdk.bean.SDKConfigData;
import com.solvera.offlinesdk.listener.IApplicationListener;
import com.solvera.offlinesdk.tool.ConfigReader;
import com.solvera.offlinesdk.tool.PluginLoader;

import java.util.Map;

public class ProxyApplication extends Application {

    // 保存代理的名字的key的名字
    private static final String PROXY_NAME = "PLAY_APPLICATION_PROXY_NAME";
    private static Object lock = new Object();
    private IApplicationListener listener;
    private static ProxyApplication sInstance;

    /**
     * onCreate stores the framework's application here. A call that comes earlier constructs a
     * bare instance with no base context.
     */
    public static ProxyApplication getInstance() {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new ProxyApplication();
                }
            }
        }
        return sInstance;
    }

    private IApplicationListener initProxyApplication() {
        IApplicationListener proxy = null;
        String proxyName = ConfigReader.readString(this, PROXY_NAME);
        // An empty value, or the literal text null in any letter case, means no listener. The
        // class needs an accessible no-argument constructor. A missing or uncreatable class only
        // prints a stack trace and leaves the listener null.
        if (proxyName != null && !TextUtils.isEmpty(proxyName) && !proxyName.toLowerCase().equals("null")) {
            try {
                proxy = (IApplicationListener) Class.forName(proxyName).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return proxy;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        listener = initProxyApplication();
        if (listener != null)
            listener.onProxyAttachBaseContext(this, base);
    }

    public SDKConfigData getSDKConfigData() {
        // Builds a new SDKConfigData from ConfigReader on every call; BaseProxySDK.initBaseSDK
        // keeps the one it receives.
        Map<String, String> dataMap = ConfigReader.readMap(this);
        return new SDKConfigData(dataMap);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null)
            listener.onProxyConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Plugins are loaded before the listener's onProxyCreate, so the listener can rely on
        // them.
        PluginLoader.getInstance().loadPlugins(this);
        if (listener != null)
            listener.onProxyCreate(this);
    }
}
