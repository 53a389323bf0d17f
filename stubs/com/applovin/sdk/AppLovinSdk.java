/*
 * Stand-in for the AppLovin MAX SDK, which is not served here. It shows no real ads.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /**
     * The stand-in has nothing to start.
     */
    public static void initializeSdk(Context context) {
    }
}
