package com.standin.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.TextView;

import com.solvera.offlinesdk.BaseProxySDK;
import com.solvera.offlinesdk.ProxySDK;
import com.solvera.offlinesdk.ProxyUser;
import com.solvera.offlinesdk.bean.PayParams;
import com.solvera.offlinesdk.listener.IActivityListener;
import com.solvera.offlinesdk.listener.IApplicationListener;
import com.solvera.offlinesdk.listener.IPay;
import com.solvera.offlinesdk.listener.ISplash;
import com.solvera.offlinesdk.listener.IUser;
import com.solvera.offlinesdk.util.NameConfig;

import java.util.UUID;

/**
 * Stand-in for a channel's SDK, a sign-in and billing service that can't be had here. The config names
 * it for iuser, ipay, isplash and the application proxy. Sign-in gives a guest token kept on the device,
 * billing always answers unpaid, and every lifecycle call is logged under the tag "channel".
 */
public class ChannelSDK extends BaseProxySDK implements IUser, IPay, ISplash, IActivityListener, IApplicationListener {
    private static final String TAG = "channel";

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public void initSDK() {
        initBaseSDK(ProxySDK.getInstance().getContext());
        ProxySDK.getInstance().setActivityCallback(this);
        isInited = true;
        ProxySDK.getInstance().onCallBack(100, null);
    }

    public boolean isSupportMethord(ProxyUser.Method method) {
        return method == ProxyUser.Method.login || method == ProxyUser.Method.logout || method == ProxyUser.Method.exit;
    }

    /**
     * The channel's sign-in: a guest id, made once and kept, is the token the login server gets.
     */
    public void login() {
        SharedPreferences prefs = ProxySDK.getInstance().getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String token = prefs.getString("guest_id", null);
        if (token == null) {
            token = "guest-" + UUID.randomUUID();
            prefs.edit().putString("guest_id", token).apply();
        }
        getGameUser(token, new OnAccountCallBack() {
            public void onSuccess() {
                ProxySDK.getInstance().onCallBack(110, getUser());
            }

            public void onFailure() {
                ProxySDK.getInstance().onCallBack(111, "登录失败");
            }
        });
    }

    public void logout() {
        if (isLogined) {
            isLogined = false;
            gameUser = null;
            ProxySDK.getInstance().onCallBack(120, null);
        } else {
            ProxySDK.getInstance().onCallBack(121, "未登录");
        }
    }

    public void exit() {
        log("exit: 确定退出游戏吗？");
        new AlertDialog.Builder(ProxySDK.getInstance().getContext())
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ProxySDK.getInstance().onCallBack(130, null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ProxySDK.getInstance().onCallBack(131, null);
                    }
                })
                .show();
    }

    /**
     * The billing stand-in: no order is ever paid.
     */
    public void pay(PayParams params) {
        ProxySDK.getInstance().onCallBack(141, "未支付: " + params.getProductName());
    }

    public void onSplashCreate(Activity activity) {
        log("onSplashCreate");
    }

    public boolean isCusstomLayout(Activity activity) {
        return true;
    }

    public String cusstomLayoutName(Activity activity) {
        return "channel_splash";
    }

    public void onSetValue(Activity activity) {
        log("onSetValue: splash shows Channel");
        ((TextView) activity.findViewById(NameConfig.getIdResources(activity, "splash_text"))).setText("Channel");
    }

    public void onSplashNewIntent(Activity activity, Intent intent) {
        log("onSplashNewIntent " + intent);
    }

    public void onCreate(Activity activity) {
        log("onCreate");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onBackPressed(Activity activity) {
        log("onBackPressed");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onProxyAttachBaseContext(Application application, Context base) {
        log("onProxyAttachBaseContext");
    }

    public void onProxyCreate(Application application) {
        log("onProxyCreate");
    }

    public void onProxyConfigurationChanged(Application application, Configuration newConfig) {
        log("onProxyConfigurationChanged");
    }
}
