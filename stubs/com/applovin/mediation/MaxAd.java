/*
 * Stand-in for the AppLovin MAX SDK, which is not served here. It shows no real ads.
 */
package com.applovin.mediation;

public interface MaxAd {
}
