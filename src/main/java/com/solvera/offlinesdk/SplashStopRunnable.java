/*
 * Ends the splash by calling onSplashStop on its activity; ProxySplashActivity posts it 3000 ms
 * after showing a custom layout.
 */
package com.solvera.offlinesdk;

final class SplashStopRunnable implements Runnable {
    final ProxySplashActivity activity;

    SplashStopRunnable(ProxySplashActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.onSplashStop(activity);
    }
}
