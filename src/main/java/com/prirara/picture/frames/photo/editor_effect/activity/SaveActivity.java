/*
 * Holds one process-wide static int and no screen logic of its own.
 */
package com.prirara.picture.frames.photo.editor_effect.activity;

/**
 * Only the rate type that the rate-me listener resets.
 */
public class SaveActivity extends BaseActivity {
    public static int rate_type;
}
