/*
 * Reports which bottom menu item view was tapped, together with its adapter position.
 */
package com.prirara.picture.frames.photo.editor_effect.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int position);
}
