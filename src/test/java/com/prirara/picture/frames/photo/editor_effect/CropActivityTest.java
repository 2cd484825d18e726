/*
 * Robolectric tests that drive CropActivity with real PNG files written to a temporary folder.
 * crop starts the screen with the path or URI as the imageuri extra, and tap selects a ratio from
 * the bottom menu and returns the aspect of the resulting crop. Together they cover fitting, URI
 * forms, ratio selection, which screen Save opens and how the cropped bitmap reaches it, Close,
 * and a file that is not an image.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.prirara.picture.frames.photo.editor_effect.activity.BaseActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.CropActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.EditActivity;
import com.prirara.picture.frames.photo.editor_effect.activity.ShapeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String photo(File dir, int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png", dir);
        // A blank RGB image is enough; only its size matters here.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private String photo(int width, int height) throws Exception {
        return photo(folder.getRoot(), width, height);
    }

    private CropActivity crop(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        intent.putExtra("imageuri", uri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Runs whatever the screen posted to the main looper, so views are loaded and laid out
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private CropImageView cropper(CropActivity activity) {
        return (CropImageView) activity.findViewById(R.id.iv_cropview);
    }

    private float tap(CropActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // Scrolls first because a RecyclerView only binds holders for laid-out positions; an item
        // off screen would give a null holder.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the click, since the adapter may rebind the item; the selected
        // item must carry the black_02 background.
        View item = menu.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(activity.getResources().getColor(R.color.black_02), ((ColorDrawable) item.getBackground()).getColor());
        Bitmap cropped = cropper(activity).getCroppedImage();
        // Width over height of the crop, so 1600x900 gives 1.78.
        return cropped.getWidth() * 1f / cropped.getHeight();
    }

    @Test
    public void photoIsFittedWithItsAspectAndMenuHasTwelveRatios() throws Exception {
        // 400x200 and 200x400: one landscape photo and one portrait.
        for (int width : new int[]{400, 200}) {
            CropActivity activity = crop(photo(width, 600 - width));
            View frame = activity.findViewById(R.id.rl_cropresize);
            View area = activity.findViewById(R.id.main_layout);
            assertTrue(frame.getWidth() == area.getWidth() || frame.getHeight() == area.getHeight());
            // Aspect kept within 0.02: 400/200 gives 2.0 and 200/400 gives 0.5, with the frame
            // filling the area along one axis.
            assertEquals(width / (600f - width), frame.getWidth() * 1f / frame.getHeight(), 0.02f);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
            assertEquals(12, ((RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void pathInAFolderNamedContentAndFileUriAreLoaded() throws Exception {
        String path = photo(folder.newFolder("content"), 400, 200);
        for (String uri : new String[]{path, "file://" + path}) {
            assertEquals(View.VISIBLE, crop(uri).findViewById(R.id.rl_cropper_layout).getVisibility());
        }
    }

    @Test
    public void ratioItemsFixTheCropWindowAndFreeReleasesIt() throws Exception {
        CropActivity activity = crop(photo(400, 200));
        // Position 1 is id 2, the 1:1 item, so the crop comes out square.
        assertEquals(1f, tap(activity, 1), 0.02f);
        // Position 10 is id 11, 16:9, about 1.78.
        assertEquals(16f / 9, tap(activity, 10), 0.02f);
        // Free releases the fixed ratio and the window goes back to the whole 400x200 photo,
        // aspect 2, checked with a looser 0.05.
        assertEquals(2f, tap(activity, 0), 0.05f);
    }

    private void saveOpens(int typeActivity, Class<? extends EditActivity> screen) throws Exception {
        // Static, so it must be set before the screen starts, as MainActivity does before picking.
        BaseActivity.typeActivity = typeActivity;
        CropActivity activity = crop(photo(400, 200));
        // Taken before Save, which finishes the screen; the shown bitmap must match it in size.
        Bitmap expected = cropper(activity).getCroppedImage();
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new screen reads its image from BaseActivity's static field, so the sizes match only
        // if Save stored the crop there.
        EditActivity shown = Robolectric.buildActivity(screen, next).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertEquals(expected.getWidth(), image.getWidth());
        assertEquals(expected.getHeight(), image.getHeight());
    }

    @Test
    public void saveOpensEditOrShapeScreenWithTheCrop() throws Exception {
        // Each call sets typeActivity afresh, so the value from the first run does not carry into
        // the second.
        saveOpens(0, EditActivity.class);
        saveOpens(1, ShapeActivity.class);
    }

    @Test
    public void closeClosesTheScreen() throws Exception {
        CropActivity activity = crop(photo(200, 400));
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithNoPhotoClosesAndOpensNothing() throws Exception {
        // Text bytes under a path, so decoding fails and the screen has no crop to hand on.
        File notAnImage = folder.newFile("notes.txt");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        CropActivity activity = crop(notAnImage.getPath());
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // Save with nothing decoded still finishes the screen but starts no next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
