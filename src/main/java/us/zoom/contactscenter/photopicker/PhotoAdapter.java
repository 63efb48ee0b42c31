/*
 * Abstract RecyclerView adapter that keeps a list of media directories, an index into that list,
 * and the selected item keys. An item's key is its content URI string when OsUtils reports scoped
 * storage and the item has a URI; otherwise it is the file path. toggleSelection, isSelected and
 * getCurrentItemPaths each compute the key the same way, so a change to one must be made in all
 * three.
 */
package us.zoom.contactscenter.photopicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.util.OsUtils;

import media.MediaItem;
import model.PhotoDirectory;

abstract public class PhotoAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SelectionHandler {

    public int currentDirectoryIndex = 0;
    public List<PhotoDirectory> photoDirectories;
    public List<String> selectedPaths;

    public PhotoAdapter() {
        photoDirectories = new ArrayList<>();
        selectedPaths = new ArrayList<>();
    }

    @Override
    public void toggleSelection(MediaItem item) {
        String itemPath;
        if (OsUtils.INSTANCE.isScopedStorage() && item.uri != null) {
            itemPath = item.uri.toString();
        } else {
            itemPath = item.path;
        }
        // Selection keeps insertion order, and a second toggle removes the key, so duplicates
        // never build up.
        if (selectedPaths.contains(itemPath)) {
            selectedPaths.remove(itemPath);
        } else {
            selectedPaths.add(itemPath);
        }
    }

    public List<String> getCurrentItemPaths() {
        List<String> currentItemPaths = new ArrayList<>(getCurrentItems().size());
        for (MediaItem item : getCurrentItems()) {
            String itemPath;
            if (OsUtils.INSTANCE.isScopedStorage() && item.uri != null) {
                itemPath = item.uri.toString();
            } else {
                itemPath = item.path;
            }
            currentItemPaths.add(itemPath);
        }
        return currentItemPaths;
    }

    @Override
    public boolean isSelected(MediaItem item) {
        String itemPath;
        if (OsUtils.INSTANCE.isScopedStorage() && item.uri != null) {
            itemPath = item.uri.toString();
        } else {
            itemPath = item.path;
        }
        // getSelectedPaths is public and can be overridden, hence the null check before contains.
        return getSelectedPaths() != null && getSelectedPaths().contains(itemPath);
    }

    /**
     * Requires currentDirectoryIndex to be a valid index. With no directories loaded, get(0)
     * throws IndexOutOfBoundsException.
     */
    public List<MediaItem> getCurrentItems() {
        return photoDirectories.get(currentDirectoryIndex).photoItems;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public int getSelectedCount() {
        return selectedPaths.size();
    }

    @Override
    public void clearSelection() {
        selectedPaths.clear();
    }

    /**
     * The index is stored without a range check, and the next getCurrentItems call relies on it.
     */
    public void setCurrentDirectory(int directoryIndex) {
        this.currentDirectoryIndex = directoryIndex;
    }
}
