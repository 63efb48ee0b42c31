package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * 选中照片
 */
public interface OnItemCheckListener {

    /**
     * 选择图片回调
     *
     * @param v          照片item
     * @param position   图片的position
     * @param isSelected 是否选择了选项
     */
    void onItemCheck(View v, int position, boolean isSelected);
}
