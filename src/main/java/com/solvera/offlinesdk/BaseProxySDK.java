/*
 * Keeps shared login state for channel SDKs. initBaseSDK stores the activity and loads the SDK
 * config. getGameUser exchanges a channel token for a game user through a signed HTTP POST, stores
 * the result in gameUser and isLogined, and reports it through OnAccountCallBack. initBaseSDK must
 * run first, because getGameUser reads both the stored activity and configData.
 */
package com.solvera.offlinesdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.solvera.offlinesdk.sort.KeyOrderComparator;
import com.solvera.offlinesdk.net.HttpUtil;
import com.solvera.offlinesdk.net.ResponseCallBack;
import com.solvera.offlinesdk.bean.SDKConfigData;
import com.solvera.offlinesdk.bean.User;
import com.solvera.offlinesdk.tool.MixUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BaseProxySDK {
    public static final String RELEASE_HOST = "https://sdk.233i.com/v1/Juhe/";
    protected static Object lock = new Object();

    private Activity activity;
    public boolean isLogined = false;
    public boolean isInited = false;
    /**
     * Starts true so messages log before initBaseSDK; afterwards it follows the config's isDebug
     * value unless the config failed to load.
     */
    public boolean isDebug = true;
    public SDKConfigData configData;
    public User gameUser = null;

    protected void Log(String msg) {
        if (isDebug)
            android.util.Log.e("playsdk", msg);
    }

    /**
     * A modal, non-cancellable progress dialog stays up until the response callback dismisses it,
     * which happens first on every response path.
     */
    protected void getGameUser(String token, final OnAccountCallBack callback) {
        final ProgressDialog dialog = ProgressDialog.show(activity, null, "同步中...", true, false);
        // 获取sdk接口参数
        String appID = configData.getString("play_appid");
        // The payload keys are ordered by KeyOrderComparator, so str and sign below are both built
        // from the same ordered map.
        Map<String, Object> dataMap = new TreeMap<String, Object>(new KeyOrderComparator());
        String channleId = configData.getString("channelid");
        dataMap.put("channelId", channleId);
        dataMap.put("ext", token);
        dataMap.put("channel", ProxySDK.getInstance().getChannleID());
        dataMap.put("info", MixUtil.getDeviceInfo(ProxySDK.getInstance().getContext(), channleId));

        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", appID);
        params.put("str", MixUtil.getStr(dataMap));
        // The signature uses play_appkey over the same map that was serialized into str.
        params.put("sign", MixUtil.getSign(dataMap, configData.getString("play_appkey")));
        Log("获取账号信息参数： " + params.toString());

        // play_host in the config points the login at another server; without it RELEASE_HOST serves.
        String host = configData.getString("play_host");
        HttpUtil.post((TextUtils.isEmpty(host) ? RELEASE_HOST : host) + "Login", params, new ResponseCallBack() {
            public void callBack(int responseCode, String response) throws Exception {
                dialog.dismiss();
                // Only responseCode 0 is parsed. A body that parseUser cannot turn into a User
                // clears gameUser and counts as failure. A non-zero code leaves gameUser and
                // isLogined unchanged.
                if (responseCode == 0) {
                    gameUser = MixUtil.parseUser(response);
                    if (gameUser == null) {
                        isLogined = false;
                        if (callback != null)
                            callback.onFailure();
                    } else {
                        isLogined = true;
                        Log("用户信息 = " + gameUser.toString());
                        if (callback != null)
                            callback.onSuccess();
                    }
                } else {
                    if (callback != null)
                        callback.onFailure();
                }
            }
        });
    }

    public User getUser() {
        return gameUser;
    }

    protected void initBaseSDK(Activity activity) {
        this.activity = activity;
        configData = ProxyApplication.getInstance().getSDKConfigData();
        // When loading fails, configData stays null and isDebug keeps its earlier value;
        // getGameUser needs configData to be non-null.
        if (configData == null) {
            Log("获取config配置文件失败");
        } else {
            isDebug = configData.getBoolean("isDebug");
            Log("===是否测试平台===" + isDebug);
        }
    }

    public boolean isInited() {
        return isInited;
    }

    public boolean isLogined() {
        return isLogined;
    }


    public interface Marker {

    }

    public interface OnAccountCallBack {
        void onSuccess();

        void onFailure();
    }

}
