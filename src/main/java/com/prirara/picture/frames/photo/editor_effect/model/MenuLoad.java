/*
 * Builds the crop ratio menu as a fresh list on every call, pairing 1-based ids with drawables.
 */
package com.prirara.picture.frames.photo.editor_effect.model;

import android.content.Context;

import com.prirara.picture.frames.photo.editor_effect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the bottom menus.
 */
public class MenuLoad {

    /**
     * The context is neither used nor kept.
     */
    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios: id 1 is free, ids 2 to 12 are 1:1, 2:1, 3:2, 2:3, 4:3, 5:4, 4:5, 7:5, 5:7,
     * 16:9 and 9:16.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        int[] images = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1, R.drawable.crop_3_2,
                R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4, R.drawable.crop_4_5,
                R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9, R.drawable.crop_9_16};
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // The id is the index plus 1, so position 10 holds id 11, the 16:9 item; the array's
            // order must match the ids documented above.
            list.add(new BottomMenuModel(i + 1, images[i]));
        }
        return list;
    }
}
