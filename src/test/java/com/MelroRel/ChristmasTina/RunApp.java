package com.MelroRel.ChristmasTina;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.standin.loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as its host would, under Robolectric: the login server stand-in, then the launcher
 * splash, then MainActivity from the splash's intent, then each MainActivity method that the system
 * property "unity" names (comma separated; "DisPlayToast=text" passes text), as Unity would call them.
 * Surefire's default run leaves this class out; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        LoginServer server = TestSupport.startLoginServer(RuntimeEnvironment.getApplication(), null);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            runMainLooper();
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            runMainLooper();
            for (String call : System.getProperty("unity", "").split(",")) {
                if (call.trim().isEmpty())
                    continue;
                System.out.println("RunApp: Unity calls " + call.trim());
                String[] nameAndText = call.trim().split("=", 2);
                int toasts = ShadowToast.shownToastCount();
                if (nameAndText.length == 1) {
                    MainActivity.class.getMethod(nameAndText[0]).invoke(activity);
                } else {
                    MainActivity.class.getMethod(nameAndText[0], String.class).invoke(activity, nameAndText[1]);
                }
                runMainLooper();
                if (ShadowToast.shownToastCount() > toasts)
                    System.out.println("RunApp: toast " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /** Five seconds of the main looper, waiting in between for answers from other threads (a login). */
    private static void runMainLooper() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
