package com.solvera.offlinesdk.listener;

/**
 * Receives the SDK's result codes; ProxySDK.onCallBack delivers them on the main thread.
 */
public interface ICallBack {
    void onCallBack(int callbackCode, Object msg);
}
