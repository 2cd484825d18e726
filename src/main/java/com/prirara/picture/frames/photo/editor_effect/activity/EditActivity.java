/*
 * Reads the cropped bitmap from BaseActivity's static field when created, so the image shown is
 * whatever was last stored there, or nothing if none was.
 */
package com.prirara.picture.frames.photo.editor_effect.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.prirara.picture.frames.photo.editor_effect.R;

/**
 * Shows the cropped image handed on by the crop screen.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(getFinalCropedImage());
    }
}
