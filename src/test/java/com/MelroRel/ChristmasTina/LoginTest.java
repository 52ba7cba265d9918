package com.MelroRel.ChristmasTina;

import static com.MelroRel.ChristmasTina.TestSupport.logs;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.standin.loginserver.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String SUCCESS = "AndroidSDKManager.LoginCallBack(SUCCESS)";
    private static final String FAIL = "AndroidSDKManager.LoginCallBack(FAIL)";

    private MainActivity activity;
    private LoginServer server;

    @Before
    public void startGame() {
        activity = TestSupport.start();
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /** Logs in as Unity does and runs the main looper until Unity has the answer. */
    private void login() throws InterruptedException {
        activity.Login();
        // Polls up to 500 times at 20 ms, about ten seconds, because the HTTP answer comes from
        // another thread and only reaches Unity when the main looper runs.
        for (int i = 0; i < 500 && !logs("Unity").contains(SUCCESS) && !logs("Unity").contains(FAIL); i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
    }

    @Test
    public void loginGetsUserFromServerThenLoginOutSucceeds() throws Exception {
        server = TestSupport.startLoginServer(activity, null);
        login();
        assertTrue(logs("Unity").contains(SUCCESS));
        // The channel id 233 from the config must come back in the message logged under "tag".
        assertTrue(logs("tag").contains("channnelID=233"));

        activity.LoginOut();
        TestSupport.idle();
        // Code 120 is the channel's logout answer; it is posted to the main looper, so the looper
        // must run before it is logged.
        assertTrue(logs("sdk").contains("onCallBack,code = 120, msg=null"));
    }

    @Test
    public void refusedSignFails() throws Exception {
        // The server knows the app id only with a different key, so it refuses the sign the SDK
        // computes with the real one.
        server = TestSupport.startLoginServer(activity, "another-key");
        login();
        assertTrue(logs("Unity").contains(FAIL));
    }

    @Test
    public void unreachableServerFailsAndDismissesProgress() throws Exception {
        // No server is started here, so the request to play_host fails; the progress dialog must
        // still be closed.
        login();
        assertTrue(logs("Unity").contains(FAIL));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
