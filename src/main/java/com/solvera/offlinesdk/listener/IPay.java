package com.solvera.offlinesdk.listener;

import com.solvera.offlinesdk.bean.PayParams;

/**
 * The channel's pay plugin ("ipay" in the config), driven by ProxyPay.
 */
public interface IPay {
    void pay(PayParams params);
}
