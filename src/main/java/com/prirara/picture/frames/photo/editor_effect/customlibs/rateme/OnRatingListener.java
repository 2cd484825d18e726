/*
 * Callback contract for the outcomes of the rate-me dialog.
 */
package com.prirara.picture.frames.photo.editor_effect.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the rate-me dialog ended; Parcelable so that it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * Each value names one way the dialog ended.
     */
    enum RatingAction {
        HIGH_RATING_OPENED_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    /**
     * rating is the bar's stars at that moment, passed for dismissals too, where it may be 0.
     */
    void onRating(RatingAction action, float rating);
}
