/*
 * Loads the app's properties config from assets and returns it as a string map or as one value.
 * Nothing is cached: each readString call rereads and parses the whole file just to pick out one
 * key.
 */
package com.solvera.offlinesdk.tool;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the SDK config: one properties file in the app's assets, as UTF-8.
 */
public class ConfigReader {
    private static final String CONFIG_FILE = "play_config.properties";

    public static String readString(Context context, String key) {
        return readMap(context).get(key);
    }

    /**
     * Gives an empty map when the file cannot be read.
     */
    public static Map<String, String> readMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        Properties properties = new Properties();
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8");
            // The inner finally closes the reader even when load throws; a failure to open or to
            // load still reaches the catch below.
            try {
                properties.load(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Log.e("playsdk", "读取配置文件失败: " + CONFIG_FILE, e);
        }
        // Also runs after a failure; with nothing loaded the map is empty, and readString then
        // gives null for every key.
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }
}
