package us.zoom.contactscenter.photopicker;

import media.PreviewImageItem;

/**
 * Tracks which preview items are selected, one toggle at a time.
 */
public interface SelectionHandler {

    void toggleSelection(PreviewImageItem item);
    int getSelectedCount();
    void clearSelection();

    boolean isSelected(PreviewImageItem item);
}
