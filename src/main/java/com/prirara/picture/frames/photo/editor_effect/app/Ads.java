package com.prirara.picture.frames.photo.editor_effect.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial ad. It starts loading on construction and reloads after each close, so
 * the next show can find it ready.
 */
public class Ads {
    /**
     * Static, so every Ads instance shares one count. All showInterstitial overloads add to it.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;
    private InterstitialAd mmInterstitialAd;
    private Context mContext;

    public Ads(@NonNull Context context) {
        this.mContext = context;
        // The ad unit id is kept Base64 encoded and decoded at run time.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzgwOTcyNzUxOTA=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(mContext);
        mmInterstitialAd.setAdUnitId(new String(data));
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only when it is loaded and the count reaches 4. Starting from 1, the third call
     * shows it. Without the ad the activity finishes at once; with it, it finishes when the ad
     * closes.
     */
    public void showInterstitial(Context context) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()
                && countClickIntertitial >= MaxIntertitial) {
            newmInterstitialAd(context);
            countClickIntertitial = 1;
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Ignores the count and does not reset it; shows whenever the ad is loaded, with nothing run
     * after it closes.
     */
    public void showInterstitial() {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    /**
     * Ignores the count. The target opens after the ad closes, or at once when no ad is loaded.
     */
    public void showInterstitial(Class<?> class1) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(class1);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, class1));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the ad only when it is loaded; nothing follows the close except a reload.
     */
    public void selfInterstitial(final Intent intent1) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    /**
     * setAdListener replaces any earlier listener, so only the latest close action runs.
     */
    private void newmInterstitialAd(final Context context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading first means the next show call can find a fresh ad.
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Class<?> class1) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, class1));
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }
}
