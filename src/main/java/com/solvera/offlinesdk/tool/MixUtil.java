package com.solvera.offlinesdk.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.solvera.offlinesdk.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class MixUtil {

    /**
     * The manifest meta-data value as text (aapt stores a number as a number), "" when it is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Map<String, String> getDeviceInfo(Context context, String channelId) {
        Map<String, String> info = new LinkedHashMap<String, String>();
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("package", context.getPackageName());
        info.put("channelId", channelId);
        return info;
    }

    /**
     * The data map as a JSON object, its keys in the map's own order.
     */
    public static String getStr(Map<String, Object> dataMap) {
        return new JSONObject(dataMap).toString();
    }

    /**
     * Lowercase hex MD5 of getStr followed by the app key.
     */
    public static String getSign(Map<String, Object> dataMap, String appKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((getStr(dataMap) + appKey).getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The user in a login answer; null for a nonzero code or an answer that is not a user.
     */
    public static User parseUser(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code", -1) != 0) {
                return null;
            }
            JSONObject data = json.getJSONObject("data");
            return new User(data.getString("userId"), data.getString("channelId"), data.getString("token"));
        } catch (JSONException e) {
            return null;
        }
    }
}
