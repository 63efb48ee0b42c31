package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * The picker's strip of picked photos ({@link HorizontalPhotoAdapter}) asks it whether a photo
 * can be chosen (one that can't is covered and ignores taps) and tells it of a tap or a delete.
 */
public interface PhotoItemListener {
    boolean isSelectable(String path, int position);

    void onItemClick(View view, String path, int position);

    void onItemDelete(int position);
}
