/*
 * Robolectric tests of two SDK helpers: ArraysUtil.contain on unsorted arrays, and NameConfig
 * resource lookup by name.
 */
package com.solvera.offlinesdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void arraysUtilContainFindsInUnsortedArray() {
        // The input is unsorted, so the search must not depend on order; the array must also come
        // back in its original order.
        assertTrue(ArraysUtil.contain(new String[]{"ipay", "iuser", "isplash"}, "ipay"));
        String[] plugins = {"iuser", "ipay", "isplash"};
        assertFalse(ArraysUtil.contain(plugins, "iexit"));
        assertArrayEquals(new String[]{"iuser", "ipay", "isplash"}, plugins);
    }

    @Test
    public void nameConfigFindsLayoutAndThrowsOnMissingName() {
        Context context = RuntimeEnvironment.getApplication();
        // The layout name is resolved against the app's own resources, so channel_splash must
        // exist there.
        assertTrue(NameConfig.getLayoutResources(context, "channel_splash") != 0);
        // A name with no resource throws a RuntimeException instead of returning 0.
        assertThrows(RuntimeException.class, () -> NameConfig.getLayoutResources(context, "no_such_layout"));
    }
}
