/*
 * Keeps one shared interstitial ad, loading it on request and showing it only once loaded. A
 * separate helper builds an unshared ad for the caller.
 */
package com.peldavia.photosilhouettecreator;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsHolder {
    public static InterstitialAd interstitialAd;

    /**
     * Creates the shared ad once with the unit id from resources, then starts a load if none is
     * ready.
     */
    public static void loadInterAds(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interAds));
        }

        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Does nothing when the ad was never created or has not finished loading.
     */
    public static void showInterAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Makes a fresh ad on each call, starts its load and returns it unshown.
     */
    public static InterstitialAd loadAndShowInterAds(Context context) {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.interAds));

        if (!interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
        return interstitial;
    }
}
