/*
 * Robolectric tests that drive the launcher splash and MainActivity's Unity-facing methods and
 * lifecycle. They check the results through the log tags "Unity", "sdk", "channel" and
 * "TyrantdbGameTracker", and through toasts, dialogs and started activities. Time is moved by
 * idling the paused main looper for exact durations, and ChannelSDK plays the channel.
 */
package com.MelroRel.ChristmasTina;

import static com.MelroRel.ChristmasTina.TestSupport.assertExits;
import static com.MelroRel.ChristmasTina.TestSupport.idle;
import static com.MelroRel.ChristmasTina.TestSupport.logs;
import static com.MelroRel.ChristmasTina.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solvera.offlinesdk.ProxyPay;
import com.solvera.offlinesdk.bean.PayParams;
import com.solvera.offlinesdk.util.NameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsChannelSplashForThreeSecondsThenInitsTheGame() {
        // The three-second timer starts with the splash, so the wait below subtracts the time that
        // setup has already used.
        long shown = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView word = splash.findViewById(NameConfig.getIdResources(splash, "splash_text"));
        assertEquals("Channel", word.getText().toString());

        // This idles to one millisecond short of three seconds, and no activity must have started
        // yet; one more millisecond then starts MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent; its init answer is posted, so the
        // looper is idled before the check.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertEquals(Arrays.asList("aaa.AndroidCallBack(初始化SDK成功回调)"), logs("Unity"));
    }

    @Test
    public void rotatedSplashOpensTheGameOnceThreeSecondsAfterItsNewStart() {
        // A recreate after one second acts like a rotation. The new splash restarts the count:
        // nothing starts at 3 s in all (2 s after the recreate), one start appears by 4.5 s, and
        // the second check shows that only one was queued.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashNewIntentReachesSplashPlugin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.newIntent(new Intent("again"));
        // The last "channel" line must be the new intent's toString, which begins with its action
        // "again".
        assertTrue(logs("channel").get(logs("channel").size() - 1).startsWith("onSplashNewIntent Intent { act=again"));
    }

    @Test
    public void nekoInitTellsUnityThenInitsAgain() {
        MainActivity activity = start();
        // Clearing the log drops the init answer that start() produced, so only NekoInit's
        // messages are counted.
        ShadowLog.clear();
        activity.NekoInit();
        // The first message reaches Unity at once; the success answer comes only after the looper
        // runs.
        assertEquals(Arrays.asList("aaa.AndroidCallBack(调用SDK初始化)"), logs("Unity"));
        idle();
        assertEquals(Arrays.asList("aaa.AndroidCallBack(调用SDK初始化)", "aaa.AndroidCallBack(初始化SDK成功回调)"),
                logs("Unity"));
    }

    @Test
    public void sendAnswersUnity() {
        start().Send();
        assertTrue(logs("Unity").contains("aaa.AndroidCallBack(okokoko)"));
    }

    @Test
    public void niSeLoginReportsSuccessAfterOneSecond() {
        // The answer is delayed exactly one second: nothing at 999 ms, SUCCESS at 1000 ms.
        start().NiSeLogin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(logs("Unity").contains("AndroidSDKManager.LoginCallBack(SUCCESS)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(logs("Unity").contains("AndroidSDKManager.LoginCallBack(SUCCESS)"));
    }

    @Test
    public void disPlayToastShowsMessage() {
        start().DisPlayToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksChannelToExitAndCancelTellsUnity() {
        MainActivity activity = start();
        // The back key opens the channel's exit dialog. Its negative button posts code 131, which
        // must reach Unity as the cancel message and leave the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logs("Unity").contains("aaa.AndroidCallBack(退出游戏取消)"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitGameConfirmFinishesAndExits() {
        MainActivity activity = start();
        activity.ExitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button posts code 130; running it must finish the activity and reach
        // System.exit, which assertExits traps.
        assertExits(TestSupport::idle);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payIsAnsweredUnpaidNamingTheProduct() {
        start();
        // ChannelSDK's pay always answers 141 with the product name, and that must appear in the
        // "sdk" log as a pay failure.
        ProxyPay.getInstance().pay(new PayParams("圣诞礼包"));
        idle();
        assertTrue(logs("sdk").contains("支付失败回调，原因：未支付: 圣诞礼包"));
    }

    @Test
    public void loginOutBeforeLoginFails() {
        // With no login first, the channel answers 121 with its "not logged in" text.
        start().LoginOut();
        idle();
        assertTrue(logs("sdk").contains("onCallBack,code = 121, msg=未登录"));
    }

    @Test
    public void lifecycleReachesChannelListenerAndTracker() {
        // setup has already logged create, start and resume. Each later call must reach the
        // channel listener, and some must also reach the tracker.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.newIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        controller.pause().stop().restart().destroy();

        assertTrue(logs("channel").containsAll(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent",
                "onActivityResult 1 2", "onRequestPermissionsResult 3", "onConfigurationChanged", "onBackPressed",
                "onPause", "onStop", "onRestart", "onDestroy")));
        List<String> tracker = logs("TyrantdbGameTracker");
        // The tracker's first line is its init, carrying the configured app id and the channel id
        // 233.
        assertTrue(tracker.get(0).startsWith("init appId=standin-tapdb channel=233 "));
        assertTrue(tracker.containsAll(Arrays.asList("onResume MainActivity", "onStop MainActivity",
                "onRequestPermissionsResult 3 [p] [0]")));
    }

    @Test
    public void applicationProxyGetsApplicationLifecycle() {
        // The test application forwarded attach and create to the channel proxy at startup. This
        // configuration change adds the third entry, and nothing else may be logged under
        // "channel".
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged"),
                logs("channel"));
    }
}
