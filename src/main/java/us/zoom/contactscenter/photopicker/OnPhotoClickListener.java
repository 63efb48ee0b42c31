package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * A tap on a photo of the picker's grid (not on its check mark): position is the adapter
 * position, which counts the camera cell when showCamera is true.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(View view, int position, boolean showCamera);
}
