/*
 * Singleton wrapper around the channel's user plugin. initPlugin creates the plugin by the key
 * "iuser" and calls its initSDK. exit, login and logout post the plugin call to the main thread
 * through ProxySDK.runOnMainThread. isInited and isSupportMethord query the plugin directly on the
 * calling thread. Every method logs when no plugin exists and either does nothing or returns
 * false.
 */
package com.solvera.offlinesdk;

import android.util.Log;

import com.solvera.offlinesdk.listener.IUser;
import com.solvera.offlinesdk.tool.PluginLoader;

public class ProxyUser {

    private static ProxyUser instance;
    private static Object lock = new Object();
    IUser userPlugin;

    public static ProxyUser getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyUser();
                }
            }
        }
        return instance;
    }

    public void exit() {
        if (userPlugin == null) {
            Log.e("playsdk", "exit = 未接入渠道!");
        } else {
            // userPlugin is read when the runnable runs, not when it is posted.
            ProxySDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    userPlugin.exit();
                }
            });
        }
    }

    public void initPlugin() {
        userPlugin = (IUser) PluginLoader.getInstance().createPlugin("iuser");
        if (userPlugin == null) {
            Log.e("playsdk", "初始完成,未接入渠道!");
        } else {
            userPlugin.initSDK();
        }
    }

    public boolean isInited() {
        if (userPlugin == null) {
            Log.e("playsdk", "isInited = 未接入渠道!");
            return false;
        }
        return userPlugin.isInited();
    }

    /**
     * Returns false without a plugin, which MainActivity.ExitGame treats as no exit support.
     */
    public boolean isSupportMethord(Method method) {
        if (userPlugin == null) {
            Log.e("playsdk", "未接入渠道!");
            return false;
        }
        return userPlugin.isSupportMethord(method);
    }

    public void login() {
        if (userPlugin == null) {
            Log.e("playsdk", "exit = 未接入渠道!");
        } else {
            ProxySDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    userPlugin.login();
                }
            });
        }
    }

    public void logout() {
        if (userPlugin == null) {
            Log.e("playsdk", "logout = 未接入渠道!");
        } else {
            ProxySDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    userPlugin.logout();
                }
            });
        }
    }

    /**
     * Capabilities a caller can query through isSupportMethord before using the matching call.
     */
    public static enum Method {

        login, logout, switchLogin, exit, realNameRegister
    }
}
