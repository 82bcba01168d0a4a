// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. No ad server answers here, so a load fills only with an ad that a test has
 * offered through {@link #offerAdForTest()}; nothing in the app offers one. A load reports on the
 * main thread, as the service does, to the listener it carries.
 */
public class InterstitialAd implements Ad {
    private static int offeredAds;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean loaded;
    /** The listener of the load that gave the ad now loaded. */
    private InterstitialAdListener loadedAdListener;

    /**
     * Keeps neither argument, so the placement id has no effect and every instance draws from the
     * one shared offer count.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Tests only: the next load fills. */
    public static void offerAdForTest() {
        offeredAds++;
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(LoadAdConfig config) {
        mainThread.post(() -> {
            if (offeredAds > 0) {
                offeredAds--;
                loaded = true;
                loadedAdListener = config.listener;
                if (config.listener != null) {
                    config.listener.onAdLoaded(this);
                }
            } else if (config.listener != null) {
                config.listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. No one is there to look at it, so it closes at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (loadedAdListener != null) {
            // Only these two callbacks ever fire here; onAdClicked and onLoggingImpression never
            // do, whereas the service reports an impression once the ad is shown.
            loadedAdListener.onInterstitialDisplayed(this);
            loadedAdListener.onInterstitialDismissed(this);
        }
    }

    /** Drops the ready ad and every load still to report, so that no listener hears from it again. */
    public void destroy() {
        mainThread.removeCallbacksAndMessages(null);
        loaded = false;
        loadedAdListener = null;
    }

    /** The settings of one load; its own builder. */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
