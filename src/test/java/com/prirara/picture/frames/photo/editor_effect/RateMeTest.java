/*
 * Robolectric tests of the rate-me flow as the app wires it through CalledClass. dialog drains the
 * main looper so the fragment transaction commits, then finds the dialog by its tag, giving null
 * when none was shown. The tests cover the configured look, the gates RateUs passes through, and
 * each way the dialog can end, including which outcomes the app's listener reacts to.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prirara.picture.frames.photo.editor_effect.activity.MainActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.SaveActivity;
import com.prirara.picture.frames.photo.editor_effect.app.CalledClass;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.RateMeDialog;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Creating MainActivity counts one launch, so every test starts with a count of 1.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private RateMeDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // custom-dialog is the tag that CalledClass shows the fragment under.
        return (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void showRateMeShowsNameIconAndColours() {
        CalledClass.showRateMe(activity);
        Dialog dialog = dialog().getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate " + activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.rateme_title)).getText().toString());
        assertTrue(((ImageView) dialog.findViewById(R.id.rateme_icon)).getDrawable() != null);
        assertEquals(color(R.color.colorDark), ((ColorDrawable) dialog.findViewById(R.id.rateme_header).getBackground()).getColor());
        assertEquals(color(R.color.white), ((ColorDrawable) dialog.findViewById(R.id.rateme_body).getBackground()).getColor());
        assertEquals(color(R.color.colorAccent), ((TextView) dialog.findViewById(R.id.rateme_message)).getCurrentTextColor());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_share).getVisibility());
        View ok = dialog.findViewById(R.id.rateme_ok);
        // Visible before any stars are given, so showRateMe builds the dialog with OK shown by
        // default.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.setPressed(true);
        // setPressed makes the StateListDrawable pick its pressed entry, which the app sets to
        // colorAccent.
        assertEquals(color(R.color.colorAccent), ((ColorDrawable) ok.getBackground().getCurrent()).getColor());
    }

    @Test
    public void rateUsWaitsForDaysLaunchesAndNoOptOutAndStopsOnceRated() {
        for (int launch = 2; launch <= 6; launch++) {
            // Five more launches on top of the one from setUp make 6.
            RateMeDialogTimer.onStart(activity);
        }
        CalledClass.RateUs(activity);
        // Six launches, but the first launch is moments old, so no dialog yet.
        assertNull(dialog());
        activity.getSharedPreferences("rate_me", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).apply();
        // Backdating by 3 days passes the day check, yet 6 launches still miss a threshold of 7.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 7));
        RateMeDialogTimer.setOptOut(activity, true);
        // Opt-out alone blocks the dialog even with days and launches met.
        CalledClass.RateUs(activity);
        assertNull(dialog());
        RateMeDialogTimer.setOptOut(activity, false);
        CalledClass.RateUs(activity);
        Dialog dialog = dialog().getDialog();
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(5);
        // 5 stars takes the store path, which marks the app rated.
        dialog.findViewById(R.id.rateme_ok).performClick();
        assertTrue(RateMeDialogTimer.wasRated(activity));
        RateMeDialogTimer.setOptOut(activity, false);
        CalledClass.RateUs(activity);
        // Being rated stops RateUs even with the opt-out cleared again.
        assertNull(dialog());
    }

    /**
     * Shows the dialog, gives the stars, presses the button (0: back) and answers the feedback
     * question (0: none asked). Returns the activity started, if any.
     */
    private Intent end(float stars, int button, int answer, boolean matched) {
        // 7 is a marker that survives only if the listener ignores the outcome.
        SaveActivity.rate_type = 7;
        CalledClass.showRateMe(activity);
        RateMeDialog fragment = dialog();
        Dialog dialog = fragment.getDialog();
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(stars);
        if (button == 0) {
            // Back on the dialog cancels it, which RateMeDialog reports as a back or outside-tap
            // dismissal.
            dialog.onBackPressed();
        } else {
            dialog.findViewById(button).performClick();
        }
        if (answer != 0) {
            // Answers the follow-up question that a rating under 4 raises.
            ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        }
        // Idles again so the dismiss transaction commits before isAdded is checked.
        dialog();
        assertFalse(fragment.isAdded());
        // Only the four actions that CalledClass matches reset rate_type and clear the opt-out.
        assertEquals(matched ? -1 : 7, SaveActivity.rate_type);
        assertEquals(matched, RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachOutcomeEndsTheDialogAndReachesTheListener() {
        String store = "market://details?id=" + activity.getPackageName();
        // 4 stars meets the store threshold; that outcome is not matched, so the opt-out set by
        // end stays.
        assertEquals(store, end(4, R.id.rateme_ok, 0, false).getDataString());
        assertEquals("mailto:feedback@app.example",
                end(3, R.id.rateme_ok, DialogInterface.BUTTON_POSITIVE, false).getDataString());
        assertNull(end(3, R.id.rateme_ok, DialogInterface.BUTTON_NEGATIVE, true));
        // Share ignores the stars; the chooser's EXTRA_INTENT holds the send intent with the store
        // link.
        Intent share = end(0, R.id.rateme_share, 0, true).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        // The close cross and back both start nothing, and both are matched.
        assertNull(end(5, R.id.rateme_close, 0, true));
        assertNull(end(5, 0, 0, true));
    }
}
