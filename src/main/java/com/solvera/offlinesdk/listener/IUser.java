package com.solvera.offlinesdk.listener;

import com.solvera.offlinesdk.ProxyUser;

/**
 * The channel's account plugin ("iuser" in the config), driven by ProxyUser.
 */
public interface IUser {
    void initSDK();

    boolean isInited();

    boolean isSupportMethord(ProxyUser.Method method);

    void login();

    void logout();

    void exit();
}
