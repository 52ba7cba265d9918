package com.solvera.offlinesdk.tool;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Knows which class serves each plugin type ("iuser", "ipay", "isplash"), as the config names them.
 */
public class PluginLoader {

    private static PluginLoader instance;
    private static Object lock = new Object();
    private Map<String, String> plugins;

    public static PluginLoader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PluginLoader();
                }
            }
        }
        return instance;
    }

    public void loadPlugins(Context context) {
        plugins = ConfigReader.readMap(context);
    }

    /**
     * A new instance of the class that serves the type; null when none is configured or it cannot
     * be created.
     */
    public Object createPlugin(String type) {
        String className = plugins.get(type);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
