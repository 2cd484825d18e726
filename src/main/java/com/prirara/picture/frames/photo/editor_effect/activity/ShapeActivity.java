package com.prirara.picture.frames.photo.editor_effect.activity;

/**
 * The screen that the crop opens when the user started from Shape; it shows the cropped image as
 * the edit screen does.
 */
public class ShapeActivity extends EditActivity {
}
