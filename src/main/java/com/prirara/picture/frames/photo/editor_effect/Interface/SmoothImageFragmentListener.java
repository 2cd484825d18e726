/*
 * Reports smoothing and whitening slider percentages, plus the start and completion of an edit,
 * back to a host.
 */
package com.prirara.picture.frames.photo.editor_effect.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float percent);
    void onWhiteChanged(float percent);
    void onEditStarted();
    void OnEditCompleted();

}
