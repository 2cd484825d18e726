/*
 * Robolectric tests for the two sticker adapters, both fed the asset names listed under
 * mask/type2. The first puts StickersMenuAdapter in a horizontal RecyclerView and checks that a
 * tap reports its position and changes the row background colors. The second puts
 * stickerItemsAdapter in a GridView and checks the view tags, list replacement and clearing. Both
 * use assertShown to wait for thumbnails, which are set only after the main looper is idled.
 */
package com.prirara.picture.frames.photo.editor_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.prirara.picture.frames.photo.editor_effect.Interface.stickersMenuItemClickListener;
import com.prirara.picture.frames.photo.editor_effect.adapter.StickersMenuAdapter;
import com.prirara.picture.frames.photo.editor_effect.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    /**
     * Images load on the image loader's threads and are shown on the main thread.
     */
    private void assertShown(ImageView image) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), and idles the main looper each
        // round so that results posted back from the loader threads run; it stops as soon as a
        // drawable is set.
        for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    private int background(View item) {
        // Throws ClassCastException if the iv_bg background is not a plain ColorDrawable.
        return ((ColorDrawable) item.findViewById(R.id.iv_bg).getBackground()).getColor();
    }

    @Test
    public void stripShowsFrameThumbnailsAndHighlightsTheTappedOne() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> names = Arrays.asList(activity.getAssets().list("mask/type2"));
        // A one-element array lets the anonymous listener write the tapped position back to the
        // test.
        final int[] tapped = {-1};
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new StickersMenuAdapter(activity, names, new stickersMenuItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tapped[0] = position;
            }
        }));
        activity.setContentView(strip);
        // Idling after setContentView lets the RecyclerView lay out and bind its rows before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the folder to hold exactly two images, one row each.
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tapped[0]);
        // After the tap, row 1 carries the Stickers_Background color and row 0 white.
        assertEquals(activity.getResources().getColor(R.color.Stickers_Background), background(strip.getChildAt(1)));
        assertEquals(activity.getResources().getColor(R.color.white), background(strip.getChildAt(0)));
        assertShown((ImageView) strip.getChildAt(0).findViewById(R.id.iv_image));
    }

    @Test
    public void gridShowsTheFolderImagesTaggedWithTheirNames() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] names = activity.getAssets().list("mask/type2");
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("mask/type2");
        adapter.addList(Arrays.asList(names));
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid has one child per name here, so the child count equals the number of assets.
        assertEquals(names.length, grid.getChildCount());
        ImageView image = grid.getChildAt(1).findViewById(R.id.ivSticker);
        // Each image view is tagged with its bare asset name, so row 1 carries names[1].
        assertEquals(names[1], image.getTag());
        assertShown(image);

        // addList replaces the list rather than appending to it: after this call the grid holds
        // one child, and that child shows names[1].
        adapter.addList(Collections.singletonList(names[1]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
        assertEquals(names[1], grid.getChildAt(0).findViewById(R.id.ivSticker).getTag());
        // Only the adapter's count is checked after clear, not the grid.
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }
}
