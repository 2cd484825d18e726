/*
 * A no-op OnRatingListener whose parcel holds no data, so any copy of it behaves the same.
 */
package com.prirara.picture.frames.photo.editor_effect.customlibs.rateme;

import android.os.Parcel;

/**
 * A listener that does nothing and holds nothing; the dialog's default, and the base to override.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
