/*
 * Stand-in for the StartApp SDK, which is not served here. It shows no real ads.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * The stand-in shows no splash screen.
     */
    public static void disableSplash() {
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(AdEventListener listener) {
        ready = true;
        if (listener != null)
            listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Uses the ad up. On the main thread, the listener hears that it was displayed and at once
     * hidden, as if closed.
     */
    public void showAd(AdDisplayListener listener) {
        ready = false;
        mainHandler.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
