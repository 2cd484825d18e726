/*
 * Robolectric tests of AISPreference's bitmap encoding and its file folder, and of
 * CameraSc.cameraAllowed finishing the given activity.
 */
package com.prirara.picture.frames.photo.editor_effect.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.prirara.picture.frames.photo.editor_effect.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void bitmapRoundTripsThroughPngBytes() {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        // 3x2 with one red pixel, so both the size and the pixel's position show the round trip.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // Null and undecodable bytes both give null rather than throwing.
        assertNull(preference.deserializeBitmap(null));
        assertNull(preference.deserializeBitmap(new byte[]{1, 2, 3}));
    }

    @Test
    public void removeDeletesKeyFilesAndClearEmptiesTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(app);
        // Entries live as <key>.txt files in this folder under the app's external files directory.
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        // This only works if the folder already exists by now.
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());
        // A key with no file is skipped without failing, and the others are still removed.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());
        preference.clear();
        // clear removes the files but keeps the folder itself.
        assertTrue(folder.isDirectory());
        assertArrayEquals(new File[0], folder.listFiles());
    }

    @Test
    public void cameraAllowedClosesThisAppsActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Given this app's own activity, which it must finish.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
