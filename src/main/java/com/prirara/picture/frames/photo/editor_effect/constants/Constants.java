/*
 * Display options for Universal Image Loader, built once as static fields when the class loads and
 * shared by every caller.
 */
package com.prirara.picture.frames.photo.editor_effect.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * The photo to crop, turned upright as its EXIF data says.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .build();
    /**
     * Thumbnails, kept in memory since lists show them again and again.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
