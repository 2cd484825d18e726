/*
 * Wraps one interstitial ad that is requested as soon as the object is built. Each
 * showInterstitial variant shows the ad only if it has finished loading; otherwise it goes
 * straight on with the follow-up action, finishing an activity or starting one. When the ad is
 * shown, the follow-up moves into the listener's onAdClosed, which also requests the next ad so a
 * later call can find one loaded. The click counter is static, so it is shared by every Ads
 * instance.
 */
package com.prirara.picture.frames.photo.editor_effect.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    /**
     * Starts at 1 and goes back to 1 after each ad shown by the context, class or intent variants.
     */
    private static int countClickInterstitial = 1;
    private int maxInterstitial = 4;
    private InterstitialAd mInterstitialAd;
    private Context mContext;

    public Ads(@NonNull Context context) {
        this.mContext = context;
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzgwOTcyNzUxOTA=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(data));
        // Loading runs asynchronously; isLoaded stays false until it completes, so calls made
        // right after construction take the no-ad path.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counting from a reset, the calls raise the counter to 2, 3 and then 4, which reaches
     * maxInterstitial; so the ad can show on the third call or any later one once it is loaded.
     * Without an ad the Activity is finished at once; with one, finishing waits until the ad
     * closes.
     */
    public void showInterstitial(Context context) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                && countClickInterstitial >= maxInterstitial) {
            showAdThen(context);
            countClickInterstitial = 1;
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Shows the ad if loaded and does nothing more; the listener set here only requests the next
     * ad after it closes.
     */
    public void showInterstitial() {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }

    /**
     * Unlike the context variant, the counter is not checked: a loaded ad always shows, and the
     * activity is started only after it closes.
     */
    public void showInterstitial(Class<?> activityClass) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(activityClass);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, activityClass));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad with no follow-up action; with no loaded ad it does nothing.
     */
    public void selfInterstitial(final Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAd();
        }
    }

    private void showAd() {
        // Each show replaces the previous listener, so only the follow-up of the latest call runs
        // when the ad closes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Class<?> activityClass) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, activityClass));
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }
}
