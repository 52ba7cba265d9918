/*
 * Calls onSplashStop on the given splash activity when run, the same action SplashStopRunnable
 * performs.
 */
package com.solvera.offlinesdk;

final class SplashStopFallbackRunnable implements Runnable {
    final ProxySplashActivity activity;

    SplashStopFallbackRunnable(ProxySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onSplashStop(this.activity);
    }
}
