/*
 * Delivers one result code and payload to the ICallBack held by the given ProxySDK. The field is
 * read at run time, so it reaches whichever callback is registered then.
 */
package com.solvera.offlinesdk;

final class CallbackRunnable implements Runnable {
    final ProxySDK sdk;
    final int code;
    final Object data;

    CallbackRunnable(ProxySDK proxySDK, int callbackCode, Object callbackData) {
        this.sdk = proxySDK;
        this.code = callbackCode;
        this.data = callbackData;
    }

    public final void run() {
        this.sdk.callBack.onCallBack(this.code, this.data);
    }
}
