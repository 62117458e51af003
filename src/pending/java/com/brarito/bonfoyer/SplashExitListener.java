/*
 * Forwards the platform splash-screen exit callback to MainActivity.removeSplash with the
 * SplashScreenView it receives, and does nothing else.
 */
package com.brarito.bonfoyer;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenView splash) {
        MainActivity.removeSplash(splash);
    }
}
