/*
 * Hands the payment parameters to ProxyPay's plugin when run. ProxyPay posts it to the main thread
 * only after checking that the plugin exists.
 */
package com.solvera.offlinesdk;

import com.solvera.offlinesdk.bean.PayParams;

final class PayRunnable implements Runnable {
    final ProxyPay proxyPay;
    final PayParams params;

    PayRunnable(ProxyPay pay, PayParams payParams) {
        this.proxyPay = pay;
        this.params = payParams;
    }

    public final void run() {
        this.proxyPay.payPlugin.pay(this.params);
    }
}
