package com.solvera.offlinesdk.bean;

import java.util.Map;

/**
 * The SDK config read by ConfigReader. getString gives null for a missing key.
 */
public class SDKConfigData {
    private Map<String, String> data;

    public SDKConfigData(Map<String, String> data) {
        this.data = data;
    }

    public String getString(String key) {
        return data.get(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
