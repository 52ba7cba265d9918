/*
 * Hosts the Unity player and connects it to the channel SDK. Public methods such as NekoInit,
 * Login, NiSeLogin, LoginOut, DisPlayToast and ExitGame start SDK actions. SDK results come back
 * through the callBack field, which turns numeric result codes into UnitySendMessage calls.
 * onCreate registers that callback before calling init, so results raised during initialization
 * already have a receiver. Every lifecycle override calls super first and then forwards the same
 * event to ProxySDK.
 */
package com.MelroRel.ChristmasTina;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solvera.offlinesdk.ProxySDK;
import com.solvera.offlinesdk.ProxyUser;
import com.solvera.offlinesdk.bean.User;
import com.solvera.offlinesdk.listener.ICallBack;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

//using the default UnityPlayerActivity to show Unity
public class MainActivity extends UnityPlayerActivity {


    /**
     * UnitySendMessage takes a GameObject name, a method name and a string, so the scene needs an
     * object named AndroidMsgReceiverName with a LoginCallBack method for login results to arrive.
     */
    public static final String StrSUCCESS = "SUCCESS", StrFAIL = "FAIL", AndroidMsgReceiverName = "AndroidSDKManager",
            CallbackLoginFuncName = "LoginCallBack", CallbackFuncName = "AndroidCallBack";

    /**
     * Logs and sends a fixed string to the object "aaa" through CallbackFuncName, without touching
     * the SDK.
     */
    public void Send() {
        Log.i("TestTag", "AndroidSendRun");
        UnityPlayer.UnitySendMessage("aaa", CallbackFuncName, "okokoko");
    }




    /**
     * Handles every SDK result. When it is delivered through ProxySDK.onCallBack, it is posted to
     * the main looper first. Codes come in pairs: 10x for init, 11x for login, 12x for logout, 13x
     * for exit and 14x for payment. Any code not listed only produces the log line below.
     */
    private ICallBack callBack = new ICallBack() {
        @Override
        public void onCallBack(int callbackCode, Object msg) {
            Log.e("sdk", "onCallBack,code = " + callbackCode + ", msg=" + msg);

            switch (callbackCode) {
                case 100: {
                    Log.e("sdk", "初始化SDK成功回调");
                    UnityPlayer.UnitySendMessage("aaa", CallbackFuncName, "初始化SDK成功回调");
                    break;
                }
                case 101: {
                    Log.e("sdk", "初始化SDK失败回调");
                    UnityPlayer.UnitySendMessage("aaa", CallbackFuncName, "初始化SDK失败回调");
                    break;
                }
                // 登入回调
                case 110: {

                    Log.e("tag", "登录成功回调");

                    // Unity learns the login outcome only as the plain SUCCESS or FAIL string; the
                    // user details below are only logged.
                    UnityPlayer.UnitySendMessage(AndroidMsgReceiverName, CallbackLoginFuncName, StrSUCCESS);
                    // Code 110 must carry a User as msg; any other type fails this cast, and null
                    // fails at toString.
                    User user = (User) msg;
                    Log.e("tag", "==>成功用户信息==" + user.toString());
                    Log.e("tag", "channnelID=" + user.getChannelId());

                    break;
                }
                case 111: {
                    Log.e("tag", "登录失败回调");
                    UnityPlayer.UnitySendMessage(AndroidMsgReceiverName, CallbackLoginFuncName, StrFAIL);
                    break;
                }
                // 登出
                case 120: {
                    Log.e("tag", "登出成功回调");
                    break;
                }
                case 121: {
                    Log.e("tag", "登出失败回调");
                    break;
                }
                // 退出游戏
                case 130: {
                    Log.e("sdk", "退出游戏成功回调");
                    // System.exit does not return, so the break below is never reached.
                    finish();
                    System.exit(0);
                    break;
                }
                case 131: {
                    Log.e("sdk", "退出游戏取消");
                    // On a cancelled exit the game keeps running, and the object "aaa" is told
                    // through CallbackFuncName.
                    UnityPlayer.UnitySendMessage("aaa", CallbackFuncName, "退出游戏取消");
                    break;
                }
                // 支付
                case 140: {
                    // Payment results for codes 140 to 142 are only logged; nothing is sent to
                    // Unity.
                    Log.e("sdk", "支付成功回调，结果：" + msg);
                    break;
                }
                case 141: {
                    Log.e("sdk", "支付失败回调，原因：" + msg);
                    break;
                }
                case 142: {
                    Log.e("sdk", "支付取消，原因：" + msg);
                    break;
                }
            }
        }
    };





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //make this activity as the callback of ProxySDK
        ProxySDK.getInstance().setCallBack(callBack);
        ProxySDK.getInstance().init(this);


    }
    /**
     * Repeats the registration and init from onCreate, so ProxyUser.initPlugin runs again and the
     * user plugin's initSDK is called once more. It then reports the request to the object "aaa".
     */
    public void NekoInit(){

        ProxySDK.getInstance().setCallBack(callBack);
        ProxySDK.getInstance().init(this);



        UnityPlayer.UnitySendMessage("aaa", CallbackFuncName, "调用SDK初始化");
    }

    /**
     * Only queues the plugin login on the main thread; the outcome is handled by callBack cases
     * 110 and 111.
     */
    public void Login() {
        ProxyUser.getInstance().login();
    }

    /**
     * Reports a login SUCCESS to Unity after 1000 ms without calling the SDK. new Handler() binds
     * to the calling thread's Looper, so this must be called on a thread that has one, or the
     * constructor throws.
     */
    public void NiSeLogin() {
        Handler handler = new Handler();      //在Run方法中写入你需要延时执行的代码
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(AndroidMsgReceiverName, CallbackLoginFuncName, StrSUCCESS);
            }


        }, 1000);
    }

    public void LoginOut() {
        ProxyUser.getInstance().logout();
    }

    public void DisPlayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * When no user plugin is loaded, isSupportMethord returns false, so the process ends at once.
     * With exit support, the outcome returns through callBack as 130 or 131.
     */
    public void ExitGame() {
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.exit)) {
            ProxyUser.getInstance().exit();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first ACTION_DOWN of a back press starts the exit, so holding the key does not
        // repeat it. The event is still passed to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            ExitGame();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * ---------------------------------------------------------------------------
     * Then, override all the lifecyclal functions for using SDKPlugin in unity.*
     * ---------------------------------------------------------------------------
     */
    @Override
    protected void onPause() {
        super.onPause();
        ProxySDK.getInstance().onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ProxySDK.getInstance().onBackPressed(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ProxySDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProxySDK.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProxySDK.getInstance().onStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProxySDK.getInstance().onStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProxySDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ProxySDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProxySDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ProxySDK also passes permission results to the tracker when a TAPDB_APPID was configured
        // at init.
        ProxySDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ProxySDK.getInstance().onConfigurationChanged(this, newConfig);
    }

}
