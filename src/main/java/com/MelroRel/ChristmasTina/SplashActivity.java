package com.MelroRel.ChristmasTina;

import android.app.Activity;
import android.content.Intent;

import com.solvera.offlinesdk.ProxySplashActivity;

/**
 * The launcher: shows the channel's splash, then starts the game.
 */
public class SplashActivity extends ProxySplashActivity {
    @Override
    public void onSplashStop(Activity splashActivity) {
        startActivity(new Intent(splashActivity, MainActivity.class));
        finish();
    }
}
