/*
 * Robolectric test of MainActivity's pick flow: each button sets typeActivity and fires an image
 * picker, and only an OK result with a URI opens the crop screen.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prirara.picture.frames.photo.editor_effect.activity.BaseActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.CropActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensCropScreenAndCancelOpensNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.shapeBtn).performClick();
        // The picker intent is captured so its result can be fed back.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(1, BaseActivity.typeActivity);
        // Feeding the result through the shadow runs onActivityResult with the request code of the
        // captured intent.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        main.findViewById(R.id.editBtn).performClick();
        // Edit overwrites the static value left by Shape, so the last button pressed wins.
        assertEquals(0, BaseActivity.typeActivity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The URI travels as its string form, exactly as the picker returned it.
        assertEquals("content://media/external/images/1", crop.getStringExtra("imageuri"));
    }
}
