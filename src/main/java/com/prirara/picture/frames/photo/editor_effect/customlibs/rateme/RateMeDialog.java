/*
 * A DialogFragment whose whole configuration lives in its arguments Bundle: Builder fills the
 * Bundle under the key constants, build attaches it, and onCreateView reads it back to colour the
 * views and wire the buttons. Unset keys fall back to Bundle defaults, so colours become 0
 * (transparent), the icon is left as the layout has it, and share and OK start hidden. The
 * listener is stored as a Parcelable in the same Bundle; every path that finishes the dialog goes
 * through end, which opts out, dismisses and then reports.
 */
package com.prirara.picture.frames.photo.editor_effect.customlibs.rateme;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prirara.picture.frames.photo.editor_effect.R;

/**
 * Asks for a star rating. OK with 4 or 5 stars opens the app's store page, with fewer it asks for
 * feedback by e-mail; share sends the store link. Every outcome, the close cross, back and a tap
 * outside among them, dismisses the dialog, opts out of RateMeDialogTimer and tells the listener.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Bundle keys; Builder writes them and onCreateView, storeLink and end read them, so a renamed
     * key must change on both sides.
     */
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String HEADER_COLOR = "headerColor";
    private static final String BODY_COLOR = "bodyColor";
    private static final String BODY_TEXT_COLOR = "bodyTextColor";
    private static final String EMAIL = "email";
    private static final String ICON = "icon";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_OK = "showOk";
    private static final String PRESSED_COLOR = "pressedColor";
    private static final String LISTENER = "listener";

    /**
     * Kept as a field because end reads the stars after the view is built, dismissals included.
     */
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the window's own title bar; the layout carries its own rateme_title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rate_me_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(HEADER_COLOR));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(BODY_COLOR));
        ((TextView) view.findViewById(R.id.rateme_message)).setTextColor(args.getInt(BODY_TEXT_COLOR));
        ((TextView) view.findViewById(R.id.rateme_title)).setText(getString(R.string.rateme_title, args.getString(APP_NAME)));
        // 0 is both the no-icon value and the Bundle default, so a Builder without showAppIcon
        // leaves the icon's visibility untouched.
        if (args.getInt(ICON) != 0) {
            ImageView icon = view.findViewById(R.id.rateme_icon);
            icon.setImageResource(args.getInt(ICON));
            icon.setVisibility(View.VISIBLE);
        }
        ratingBar = view.findViewById(R.id.rateme_rating);
        final View ok = view.findViewById(R.id.rateme_ok);
        StateListDrawable okBackground = new StateListDrawable();
        // States are matched in the order added, so the pressed entry must come first; the empty
        // state set matches every state and serves as the fallback, so pressed shows PRESSED_COLOR
        // and otherwise HEADER_COLOR.
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR)));
        okBackground.addState(new int[0], new ColorDrawable(args.getInt(HEADER_COLOR)));
        ok.setBackground(okBackground);
        // Without the OK button shown from the start, it shows once the user gives stars.
        ok.setVisibility(args.getBoolean(SHOW_OK) ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Any change shows OK, whatever the value, and nothing here hides it again while
                // the dialog lives.
                ok.setVisibility(View.VISIBLE);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Threshold at 4: 4.0 and 5.0 open the store, 3.5 or lower goes to the feedback
                // question.
                if (ratingBar.getRating() >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, storeLink()));
                    // Only this path marks the app as rated; feedback, share and dismissals opt
                    // out but never set rated.
                    RateMeDialogTimer.setRated(getActivity());
                    end(OnRatingListener.RatingAction.HIGH_RATING_OPENED_STORE);
                } else {
                    // The dialog stays open here; only an answer to the follow-up question calls
                    // end.
                    askForFeedback(args.getString(EMAIL));
                }
            }
        });
        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text gets the app name and the same market link as the store button.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.rateme_share_text, args.getString(APP_NAME), storeLink()));
                // The chooser wraps the send intent, so the intent actually started carries it as
                // EXTRA_INTENT.
                startActivity(Intent.createChooser(intent, getString(R.string.rateme_share)));
                end(OnRatingListener.RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return view;
    }

    private Uri storeLink() {
        return Uri.parse("market://details?id=" + getArguments().getString(PACKAGE_NAME));
    }

    private void askForFeedback(final String email) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.rateme_feedback)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A mailto URI with the address from enableFeedbackByEmail, opened in an
                        // app that can send to it.
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                        end(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing still ends the rate-me dialog, reporting the stars the user
                        // gave.
                        end(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    /**
     * Back or a tap outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reported with whatever stars are on the bar at that moment.
        end(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void end(OnRatingListener.RatingAction action) {
        // From here shouldShowRateDialog returns false until something sets the flag back to
        // false.
        RateMeDialogTimer.setOptOut(getActivity(), true);
        // The listener runs after dismiss; ratingBar still holds the last rating because the view
        // object is kept in the field.
        dismiss();
        ((OnRatingListener) getArguments().getParcelable(LISTENER)).onRating(action, ratingBar.getRating());
    }

    public static class Builder {
        /**
         * One Bundle per Builder; build hands it to the dialog as its arguments.
         */
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
            // Set first so end finds a listener even when setOnRatingListener is never called.
            args.putParcelable(LISTENER, new DefaultOnRatingListener());
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        /**
         * Pass a drawable resource id; 0 means no icon.
         */
        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHOW_SHARE, show);
            return this;
        }

        /**
         * false, the default, keeps OK hidden until the rating bar changes.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(SHOW_OK, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
