/*
 * Builds and shows the app's rating dialog from the customlibs rateme package. showRateMe shows it
 * every time, while RateUs shows it only when RateMeDialogTimer's timing check passes and no
 * rating has been recorded. Both go through showCustomRateMeDialog, which styles the dialog from
 * app colors and resources and attaches a listener that reacts to how the user closed it.
 */
package com.prirara.picture.frames.photo.editor_effect.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.activity.SaveActivity;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.DefaultOnRatingListener;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.OnRatingListener;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.RateMeDialog;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void showRateMe(Context mContext) {
        showCustomRateMeDialog(mContext);
    }

    public static void RateUs(Context mContext) {
        // The dialog appears only when shouldShowRateDialog returns true and wasRated returns
        // false; both read stored state through the given context.
        if (RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6) && !RateMeDialogTimer.wasRated(mContext)) {
            showCustomRateMeDialog(mContext);
        }
    }

    /**
     * mContext has to be an Activity, because the dialog is shown through its fragment manager;
     * any other Context fails the cast.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        RateMeDialog.Builder rateMeDialogBuilder = new RateMeDialog.Builder(mContext.getPackageName(),
                mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))

                .enableFeedbackByEmail("feedback@app.example")

                .showAppIcon(R.mipmap.ic_launcher)

                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                                         @Override
                                         public void onRating(OnRatingListener.RatingAction action, float rating) {
                                             Log.d("Rate", action.name());
                                             // The action is compared by its enum constant name;
                                             // SHARED_APP appearing twice changes nothing, since
                                             // contains needs only one match.
                                             List<String> actions = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP"
                                                     , "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP");
                                             if (actions.contains(action.name())) {
                                                 // For any listed action the static
                                                 // SaveActivity.rate_type becomes -1 and the opt-out
                                                 // flag is stored as false through the application
                                                 // context, which outlives the dialog's activity.
                                                 SaveActivity.rate_type = -1;
                                                 RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                                             }

                                         }

                                         @Override
                                         public int describeContents() {
                                             return 0;
                                         }

                                         @Override
                                         public void writeToParcel(Parcel parcel, int flags) {
                                         }
                                     }
                )

                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true);
        RateMeDialog rateMeDialog = rateMeDialogBuilder.build();
        // The fragment is added under the tag "custom-dialog" in the activity's fragment manager.
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
