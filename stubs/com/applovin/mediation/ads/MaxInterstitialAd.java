/*
 * Stand-in for the AppLovin MAX SDK, which is not served here. It shows no real ads.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Uses the ad up. On the main thread, the listener set by then hears that it was displayed and
     * at once hidden, as if closed.
     */
    public void showAd() {
        ready = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(this);
                listener.onAdHidden(this);
            }
        });
    }
}
