/*
 * Passes state between screens through static fields, so every BaseActivity subclass reads the
 * same values for the life of the process.
 */
package com.prirara.picture.frames.photo.editor_effect.activity;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Holds what the screens hand on to each other: which screen follows the crop, and the cropped
 * image.
 */
public class BaseActivity extends Activity {
    /**
     * 1 opens the shape screen after the crop, any other value the edit screen.
     */
    public static int typeActivity;
    /**
     * One image for the whole app; each set replaces the last.
     */
    private static Bitmap finalCropedImage;

    public void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
