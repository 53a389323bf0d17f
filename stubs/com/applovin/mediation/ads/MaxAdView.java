/*
 * Stand-in for the AppLovin MAX SDK, which is not served here. It shows no real ads.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * Shows a plain grey placeholder where the banner would be.
     */
    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
    }
}
