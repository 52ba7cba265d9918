/*
 * Looks up Android resource ids by name within the app's own package and turns a failed lookup
 * into a logged error plus an unchecked exception. Each getter passes the given name, one fixed
 * resource type and the context's package name to getIdentifier. A zero result goes to
 * reportMissingResource, so callers get either a nonzero id or a RuntimeException, never zero.
 */
package com.solvera.offlinesdk.util;

import android.content.Context;
import android.util.Log;

public class NameConfig {
    /**
     * Never returns normally: it logs under the "playsdk" tag, then throws with the same message,
     * so each getter's return runs only when the lookup found something.
     */
    private static void reportMissingResource(String res) {
        String msg = "资源文件:" + res + "读取不到！";
        Log.e("playsdk", msg);
        throw new RuntimeException(msg);
    }

    public static int getAnimResources(Context context, String str) {
        // getIdentifier yields 0 when no resource of that name and type exists in the package,
        // which is the only failure case checked here.
        int res = context.getResources().getIdentifier(str, "anim", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getArrayResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "array", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getColorResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "color", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    /**
     * The type string is the singular "dimen", matching Android's resource type name.
     */
    public static int getDimens(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "dimen", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getDrawableResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getIdResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "id", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getLayoutResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "layout", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    public static int getStringResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "string", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }

    /**
     * Style names go through the same check, so a missing style fails fast.
     */
    public static int getStyleResources(Context context, String str) {
        int res = context.getResources().getIdentifier(str, "style", context.getPackageName());
        if (res == 0) {
            reportMissingResource(str);
        }
        return res;
    }
}
