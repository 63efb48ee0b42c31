package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * 图片预览监听
 */
public interface PreviewListener {

    /**
     * 是否能继续选择图片，如果不能，此图片不能选择
     *
     * @param path     图片地址
     * @param position position
     * @return true, 此图片是否能选择
     */
    boolean canSelect(String path, int position);

    /**
     * position is the index of the page that has become current.
     */
    void onPageChanged(int position);

    void onMediaClick(View v, String path, int position);
}
