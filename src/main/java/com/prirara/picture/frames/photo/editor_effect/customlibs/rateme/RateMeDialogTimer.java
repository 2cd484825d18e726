/*
 * Four preference values drive the decision: onStart writes the launch count and first-launch
 * time, RateMeDialog writes rated and opt-out, and shouldShowRateDialog and wasRated read them.
 */
package com.prirara.picture.frames.photo.editor_effect.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when to offer the rate-me dialog, from the first launch time, the launch count, the
 * opt-out flag and whether the app was rated, all kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    /**
     * One private preferences file, shared by every method here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch; the first one also keeps its time.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Written only once, so later launches keep the original time.
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        // Both edits go out in one apply; a missing count reads as 0, so the first launch stores
        // 1.
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }

    /**
     * True when not opted out, at least the given days have passed since the first launch and the
     * app was launched at least the given number of times.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        // With no first launch stored, the current time stands in, so since is about 0 and only
        // days of 0 pass. Example: first launch 3 days ago with days 3 gives since equal to 3 days
        // in millis, so the day check passes.
        long since = System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis());
        return !prefs.getBoolean(OPT_OUT, false) && prefs.getInt(LAUNCHES, 0) >= launches
                && since >= TimeUnit.DAYS.toMillis(days);
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    /**
     * Package-private: only RateMeDialog's high-rating path sets it.
     */
    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }
}
