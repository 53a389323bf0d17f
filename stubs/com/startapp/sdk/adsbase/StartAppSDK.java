/*
 * Stand-in for the StartApp SDK, which is not served here. It shows no real ads.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    /**
     * The stand-in has nothing to start.
     */
    public static void init(Context context, String appId) {
    }

    /**
     * The stand-in keeps no consent, as it collects nothing.
     */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
