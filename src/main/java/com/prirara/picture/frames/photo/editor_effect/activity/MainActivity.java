/*
 * Starts the flow: each launch is counted for the rate-me timer, then either button opens a picker
 * for any app that returns image content, and the chosen URI goes to CropActivity as the string
 * extra imageuri. Which screen follows the crop is chosen here, stored in the static typeActivity
 * before the picker opens, and read after the crop.
 */
package com.prirara.picture.frames.photo.editor_effect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.app.CalledClass;
import com.prirara.picture.frames.photo.editor_effect.customlibs.rateme.RateMeDialogTimer;

/**
 * The start: counts the launch, may offer the rate-me dialog, and lets the user pick a photo to
 * crop for the edit screen or the shape screen.
 */
public class MainActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counted before RateUs runs, so this launch is already in the count it sees.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
        findViewById(R.id.editBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(0);
            }
        });
        findViewById(R.id.shapeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1);
            }
        });
    }

    private void pickImage(int type) {
        // Set before the picker opens because the result comes back in a later callback that
        // carries no type.
        typeActivity = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * A cancelled pick opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker may return OK with no data or no URI; both checks keep toString from being
        // called on null.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
