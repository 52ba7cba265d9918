package com.MelroRel.ChristmasTina;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solvera.offlinesdk.tool.ConfigReader;
import com.standin.loginserver.LoginServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TestSupport {

    public static void idle() {
        // Runs only the tasks that are already due; delayed posts need idleFor with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity created, started and resumed, with its posted init answer delivered. */
    public static MainActivity start() {
        // setup runs create, start and resume; the idle then delivers the init answer that was
        // posted during create.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The login server stand-in on play_host's port, knowing play_appid with appKey, or with the
     * config's play_appkey when appKey is null.
     */
    public static LoginServer startLoginServer(Context context, String appKey) throws IOException {
        Map<String, String> config = ConfigReader.readMap(context);
        // The server accepts the one app id play_appid. Passing another key makes it reject signs
        // made with the real play_appkey.
        LoginServer server = new LoginServer(Collections.singletonMap(config.get("play_appid"),
                appKey == null ? config.get("play_appkey") : appKey));
        // The port comes from play_host, so the SDK's requests to that URL reach this server;
        // play_host must name a port explicitly, or getPort gives -1.
        server.start(URI.create(config.get("play_host")).getPort());
        return server;
    }

    /** Runs action with System.exit trapped, and fails unless it calls System.exit. */
    public static void assertExits(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // checkExit throws, so System.exit unwinds back here instead of ending the test JVM; the
        // empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, not a SecurityException, so the catch below does not
            // swallow it.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even when action throws something else.
            System.setSecurityManager(old);
        }
    }
}
