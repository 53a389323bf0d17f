package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Starts the AppLovin MAX SDK and holds the one interstitial that MainActivity shows.
 */
public class MaxManager {

    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    private MaxManager() {
    }

    public static MaxManager getInstance() {
        if (instance == null)
            instance = new MaxManager();
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    /**
     * Creates the interstitial for the app's unit id and starts loading it.
     */
    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
