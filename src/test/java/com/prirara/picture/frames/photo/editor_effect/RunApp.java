/*
 * Walks one pass through the app under Robolectric. It taps a button on MainActivity, answers the
 * picker Intent with the photo URI as if the user had chosen it, and builds CropActivity from the
 * Intent MainActivity starts next. It then taps Save and builds whichever activity CropActivity
 * started. Each step pops the next started Intent from a shadow, so the steps must run in this
 * order. Nothing is asserted: the printed lines only report counts, sizes and states.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.prirara.picture.frames.photo.editor_effect.activity.CropActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app from MainActivity on the photo file given as -Dphoto (Edit, or Shape with
 * -Dscreen=shape) and prints what each screen shows. Not part of the test suite: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws ClassNotFoundException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Any value of the screen property other than shape, including no value, taps the Edit
        // button.
        Button button = main.findViewById("shape".equals(System.getProperty("screen")) ? R.id.shapeBtn : R.id.editBtn);
        System.out.println("MainActivity: buttons Edit and Shape; tapping " + button.getText());
        button.performClick();
        // getNextStartedActivity removes the Intent it returns, so the later call below sees only
        // Intents started after this one.
        Intent pick = shadowOf(main).getNextStartedActivity();
        System.out.println("Picker asked for " + pick.getType() + ", picked " + System.getProperty("photo"));
        // Hands the photo URI back to MainActivity as a successful result, as the picker would;
        // the Intent MainActivity starts in response is the one CropActivity is built from next.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(System.getProperty("photo"))));

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs the work posted to the main looper during setup, so the views and sizes read below
        // reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        View frame = crop.findViewById(R.id.rl_cropresize);
        View area = crop.findViewById(R.id.main_layout);
        System.out.println("CropActivity: " + ((RecyclerView) crop.findViewById(R.id.BottomMenuRecycleView)).getAdapter().getItemCount()
                + " ratio items in the bottom menu");
        // A hidden cropper layout is read as no photo loaded, and the crop sizes are read only
        // when it is visible.
        if (crop.findViewById(R.id.rl_cropper_layout).getVisibility() != View.VISIBLE) {
            System.out.println("CropActivity: no photo loaded; tapping Save");
        } else {
            Bitmap cropped = ((CropImageView) crop.findViewById(R.id.iv_cropview)).getCroppedImage();
            System.out.println("CropActivity: photo fitted into " + frame.getWidth() + "x" + frame.getHeight() + " of the "
                    + area.getWidth() + "x" + area.getHeight() + " crop area, crop window " + cropped.getWidth() + "x"
                    + cropped.getHeight() + "; tapping Save");
        }
        crop.findViewById(R.id.saveBtn).performClick();
        System.out.println("CropActivity finishing: " + crop.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null means tapping Save started no activity, so there is no further screen to build.
        if (next == null) {
            System.out.println("No screen opened");
            return;
        }
        // The class is loaded by name from the Intent's component, so whichever screen
        // CropActivity chose is built; asSubclass throws ClassCastException if that class is not
        // an Activity.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Expects the shown screen to have an iv_image view holding a BitmapDrawable, and prints
        // that bitmap's size.
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        System.out.println(shown.getClass().getSimpleName() + ": shows the cropped image, " + image.getWidth() + "x" + image.getHeight());
    }
}
