/*
 * Singleton that owns the payment plugin. initPlugin, called from ProxySDK.init, creates it by the
 * key "ipay". pay then hands the parameters to it on the main thread through PayRunnable. If no
 * plugin was created, pay only logs, and no result code reaches the callback.
 */
package com.solvera.offlinesdk;

import android.util.Log;

import com.solvera.offlinesdk.bean.PayParams;
import com.solvera.offlinesdk.listener.IPay;
import com.solvera.offlinesdk.tool.PluginLoader;

public class ProxyPay {

    private static ProxyPay instance;
    private static Object lock = new Object();
    IPay payPlugin;

    public static ProxyPay getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyPay();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        payPlugin = (IPay) PluginLoader.getInstance().createPlugin("ipay");
        if (payPlugin == null) {
            Log.e("playsdk", "初始化支付组件完成,未接入渠道!");
        }
    }

    public void pay(PayParams params) {
        if (payPlugin == null) {
            Log.e("playsdk", "未接入渠道!");
        } else {
            ProxySDK.getInstance().runOnMainThread(new PayRunnable(this, params));
        }
    }
}
