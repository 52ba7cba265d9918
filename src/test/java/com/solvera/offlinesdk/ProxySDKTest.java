/*
 * Robolectric tests of ProxySDK's shared singletons. They check how it reads the channel id from
 * manifest meta-data, how onCallBack hops to the main thread or drops the call, and how ExitGame
 * and pay behave when no channel plugin is loaded.
 */
package com.solvera.offlinesdk;

import static com.MelroRel.ChristmasTina.TestSupport.assertExits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelroRel.ChristmasTina.MainActivity;
import com.MelroRel.ChristmasTina.TestSupport;
import com.solvera.offlinesdk.bean.PayParams;
import com.solvera.offlinesdk.listener.ICallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxySDKTest {

    @Test
    public void channelIdIsManifestMetaDataElse10000() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The value 233 comes from the CHANNELID meta-data. Blanking it gives the fallback 10000,
        // so the id is read again on each call, not cached.
        assertEquals("233", ProxySDK.getInstance().getChannleID());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("CHANNELID", "");
        assertEquals("10000", ProxySDK.getInstance().getChannleID());
    }

    @Test
    public void callBackIsPostedToMainThreadAndDroppedWithoutOne() throws Exception {
        final List<Thread> threads = new ArrayList<>();
        final ProxySDK sdk = ProxySDK.getInstance();
        sdk.setCallBack(new ICallBack() {
            public void onCallBack(int callbackCode, Object msg) {
                threads.add(Thread.currentThread());
            }
        });
        // A call from a worker thread must not run the callback there; it runs only when the main
        // looper is idled, on the looper's own thread.
        Thread worker = new Thread(() -> sdk.onCallBack(110, null));
        worker.start();
        worker.join();
        assertTrue(threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), threads);

        // With no callback set, onCallBack posts nothing, so the looper stays idle.
        sdk.setCallBack(null);
        sdk.onCallBack(111, null);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void withoutChannelPluginsExitClosesAtOnceAndPayOnlyLogs() {
        MainActivity activity = TestSupport.start();
        // Setting the fields to null acts like a config that names no iuser or ipay class.
        ProxyUser.getInstance().userPlugin = null;
        ProxyPay.getInstance().payPlugin = null;

        ProxyPay.getInstance().pay(new PayParams("gift"));
        // Without a plugin, pay posts no callback, and ExitGame finishes and exits at once with no
        // dialog.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertExits(activity::ExitGame);
        assertTrue(activity.isFinishing());
    }
}
