/*
 * Selection contract for media items: toggle, query, count and clear.
 */
package us.zoom.contactscenter.photopicker;

import media.MediaItem;

public interface SelectionHandler {

    void toggleSelection(MediaItem item);
    int getSelectedCount();
    void clearSelection();

    boolean isSelected(MediaItem item);
}
