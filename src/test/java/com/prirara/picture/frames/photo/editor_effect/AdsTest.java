/*
 * Robolectric test of Ads that counts shown ads through log entries and checks which activity each
 * showInterstitial form starts or finishes.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prirara.picture.frames.photo.editor_effect.activity.EditActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.ShapeActivity;
import com.prirara.picture.frames.photo.editor_effect.app.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The ad stand-in logs each show.
     */
    private int shows() {
        // getLogsForTag returns every entry logged since the test began, so this is a running
        // total, not a per-call count.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void eachFormShowsTheAdAndActsAfterItCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Ads ads = new Ads(host);
        // The Class form shows at once and starts that screen from the host activity given to Ads.
        ads.showInterstitial(ShapeActivity.class);
        assertEquals(1, shows());
        assertEquals(ShapeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The Class form reset the shared count, so the counted form shows on its third call.
        for (int call = 1; call <= 3; call++) {
            Activity activity = Robolectric.setupActivity(Activity.class);
            ads.showInterstitial(activity);
            // The Activity form finishes the passed activity on every call, whether an ad shows or
            // not.
            assertTrue(activity.isFinishing());
            assertEquals(call < 3 ? 1 : 2, shows());
        }

        Intent intent = new Intent(host, EditActivity.class);
        ads.showInterstitial(intent);
        // The Intent form shows at once and starts that exact intent.
        assertEquals(3, shows());
        assertEquals(intent, shadowOf(host).getNextStartedActivity());

        ads.showInterstitial();
        ads.selfInterstitial(intent);
        assertEquals(5, shows());
        // Neither the no-argument form nor selfInterstitial starts anything, though each shows one
        // ad: 3 plus 2 gives 5.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
