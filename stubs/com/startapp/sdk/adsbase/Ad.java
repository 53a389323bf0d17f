/*
 * Stand-in for the StartApp SDK, which is not served here. It shows no real ads.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
