package us.zoom.contactscenter.photopicker;

import media.MediaItem;

/**
 * 图片选择改变
 */
public interface OnMediaChangeListener {

    /**
     * 选择图片改变时的回调
     *
     * @param isCheck  true 选中
     * @param position 改变的position
     * @param imageUri 改变的图片
     * @param count    选项发生改变后的总数
     */
    void onMediaChanged(boolean isCheck, int position, MediaItem imageUri, int count);
}
