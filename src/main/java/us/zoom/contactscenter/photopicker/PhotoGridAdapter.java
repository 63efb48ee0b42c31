/*
 * Drives a RecyclerView grid for a media picker: it shows thumbnails of the current directory's
 * items, can put a camera tile at position 0, and keeps a selection of paths bounded by count,
 * media type and file size. A tap on an item's selection marker goes to onItemClick, which rejects
 * items whose media type conflicts or whose size is too large. It then checks GIF size on an io
 * thread and hands the result to onSelectionResult on the main thread, which toggles the
 * selection, notifies the listener and rebinds the grid. The mediaType, maxCount and canSelect
 * fields are kept in step with the inherited selectedPaths by detectMediaType, toggleSelection and
 * onSelectionResult. setDisposables must be called before the first tap, otherwise the selection
 * step is never started.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import media.MediaItem;
import model.PhotoDirectory;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.widget.CCToast;
import us.zoom.contactscenter.util.ActivityUtil;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.UIUtils;
import us.zoom.contactscenter.util.OsUtils;
import us.zoom.contactscenter.util.StringUtil;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

/**
 * Relies on fields and methods inherited from PhotoAdapter (photoDirectories,
 * currentDirectoryIndex, selectedPaths, getCurrentItems, isSelected, getSelectedCount,
 * toggleSelection).
 */
public class PhotoGridAdapter extends PhotoAdapter<PhotoGridAdapter.ViewHolder> {

    private static final int DEFAULT_COLUMN_COUNT = 3;
    /**
     * 8*1024*1024/4 is 2,097,152 bytes; this limit applies to GIFs only when mmsMode is on.
     */
    private static final long MAX_GIF_MMS_SIZE = 8*1024*1024/4;//2M
    /**
     * 8,388,608 bytes; the GIF limit used when mmsMode is off.
     */
    private static final long MAX_IMAGE_SIZE = 8*1024*1024;

    private int columnCount = DEFAULT_COLUMN_COUNT;

    /**
     * Cell edge in pixels, display width divided by columnCount (for example 1080 / 3 = 360);
     * passed to Glide as the decode size and stays 0 if setColumnCount returns early.
     */
    private int itemSize;

    /**
     * Limit in force right now: imageMaxCount while images or nothing are selected, videoMaxCount
     * once a video is selected.
     */
    private int maxCount;

    private RequestManager requestManager;

    private int imageMaxCount;
    private int videoMaxCount = 1;
    private Context context;

    /**
     * Public static constants
     */
    public static final int TYPE_CAMERA = 100;
    public static final int TYPE_PHOTO = 101;

    /**
     * Picks the GIF limit and the toast text, and in onBindViewHolder turns off the size re-check
     * for selected cells.
     */
    private boolean mmsMode = false;
    private boolean showCheckState = true;
    private long maxFileSize;
    /**
     * Only its emptiness is read, in onBindViewHolder, to decide whether selected cells get their
     * size checked again.
     */
    private String filterPath = null;

    /**
     * Cached result of canSelectMore; when false, unselected cells show the cover and stop taking
     * clicks.
     */
    private boolean canSelect = true;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
        int NONE = 0;
        int IMAGE = 1;
        int VIDEO = 2;
    }

    /**
     * Derived only from the first selected path; while it is IMAGE, videos are dimmed and ignored,
     * and the reverse while it is VIDEO.
     */
    private int mediaType = MediaType.NONE;

    /**
     * Adapter position whose selection marker pulses on its next bind; set by onSelectionResult
     * and handlePhotoClick.
     */
    private int animatePosition = -1;
    private OnMediaChangeListener mediaChangeListener = null;
    private OnPhotoClickListener photoClickListener = null;
    private View.OnClickListener cameraClickListener = null;
    /**
     * Supplied from outside; onItemClick adds each selection check to it, so disposing it cancels
     * checks still in flight.
     */
    private CompositeDisposable disposables;
    private boolean cameraEnabled = true;

    /**
     * Constructor of PhotoGridAdapter
     *
     * @param context the context
     * @param photoDirectories photo directories containing target images
     * @param selectedPhotoPaths selected paths, can be null
     * @param columnCount define how many images in a row
     * @param maxCount max count user can choose
     */
    public PhotoGridAdapter(Context context, RequestManager requestManager,
                            List<PhotoDirectory> photoDirectories, ArrayList<String> selectedPhotoPaths,
                            int columnCount, int maxCount, long maxFileSize) {
        // The other constructor already sets context, so detectMediaType below can resolve content
        // URIs; this one then replaces the default column count and starts a fresh selection list.
        this(context, requestManager, photoDirectories, maxCount, maxFileSize);
        setColumnCount(context, columnCount);
        this.selectedPaths = new ArrayList<>();
        if (selectedPhotoPaths != null) {
            selectedPaths.addAll(selectedPhotoPaths);
            detectMediaType();
        }
        this.context = context;
    }

    /**
     * Constructor of PhotoGridAdapter
     *
     * @param context the context
     * @param photoDirectories photo directories containing target images
     * @param maxCount max count user can choose
     */
    public PhotoGridAdapter(Context context, RequestManager requestManager,
                            List<PhotoDirectory> photoDirectories, int maxCount, long maxFileSize) {
        this.photoDirectories = photoDirectories;
        this.requestManager = requestManager;
        setColumnCount(context, DEFAULT_COLUMN_COUNT);
        this.imageMaxCount = maxCount;
        this.maxCount = maxCount;
        this.maxFileSize = maxFileSize;
        this.context = context;
    }

    /**
     * Only the first selected path decides the type. content: and file: strings are resolved
     * through the MIME type of the URI, where an empty type counts as an image. Plain paths are
     * judged by the file-name helper. If context is null, the method returns without changing
     * mediaType or maxCount.
     */
    private void detectMediaType() {
        if (this.context == null) {
            return;
        }
        if (CollectionUtils.Companion.isNullOrEmpty((Collection) selectedPaths)) {
            mediaType = MediaType.NONE;
            maxCount = imageMaxCount;
        } else {
            String pathOrUri = selectedPaths.get(0);
            boolean isVideo;
            if (pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:")) {
                String mimeType = ZmFileUtils.Companion.getMimeType(this.context, Uri.parse(pathOrUri));
                if (StringUtil.INSTANCE.isEmptyString(mimeType)) {
                    isVideo = false;
                } else {
                    isVideo = mimeType.startsWith("video/");
                }
            } else {
                isVideo = ZmMimeTypeUtils.Companion.isVideoFile(pathOrUri);
            }
            mediaType = isVideo ? MediaType.VIDEO : MediaType.IMAGE;
            // For example, a first path of a video sets maxCount to videoMaxCount (1), so only
            // that one video can be selected.
            maxCount = isVideo ? videoMaxCount : imageMaxCount;
        }
    }

    /**
     * Set column count for photo grid.
     *
     * @param columnCount how many images in a row
     */
    private void setColumnCount(Context context, int columnCount) {
        // columnCount is stored even when the window service is missing; in that case itemSize
        // keeps its previous value.
        this.columnCount = columnCount;
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return;
        this.itemSize = UIUtils.getDisplayWidth(context) / columnCount;
    }

    /**
     * Check whether the item's media type conflicts with the media type already selected.
     *
     * @param photoDirectory target photo item
     * @return true if an image is selected and the item is a video, or a video is selected and the item is not;
     * false if nothing is selected
     */
    private boolean isMatchingMediaType(MediaItem photoDirectory) {
        // Returns true on a conflict. For example, with mediaType IMAGE a video item gives true;
        // with NONE every item gives false.
        return (mediaType == MediaType.IMAGE && photoDirectory.isVideo) ||
                (mediaType == MediaType.VIDEO && !photoDirectory.isVideo);
    }

    /**
     * Runs when the selection marker is tapped. A conflicting type clears the marker's selected
     * look and stops there. The size check runs only when context is a ZMActivity, and it uses the
     * URI under scoped storage and the path otherwise.
     */
    public final void onItemClick(final MediaItem directory, ViewHolder holder, View v) {
        if (isMatchingMediaType(directory)) {
            holder.getSelectedView().setSelected(false);
            holder.getPhotoView().setSelected(false);
            return;
        }
        // check if the selected item's file size exceeds the max file size
        if (context instanceof ZMActivity) {
            String file = OsUtils.INSTANCE.isScopedStorage() && directory.uri != null ?
                    directory.uri.toString() : directory.path;
            if (!PhotoPickerUtils.isFileSizeAllowed(maxFileSize, file)) {
                PhotoPickerUtils.showFileSizeExceededDialog((ZMActivity)context, maxFileSize);
                holder.getSelectedView().setSelected(false);
                holder.getPhotoView().setSelected(false);
                return;
            }
        }
        // The position is read before the async step, because by the time the result arrives the
        // holder may be bound to another item.
        int lastPos = holder.getAdapterPosition();
        if (disposables != null) {
            // File and MIME lookups run on the io scheduler; onSelectionResult runs on the main
            // thread, where it may touch adapter state and views.
            Disposable disposable = Observable.create((ObservableEmitter<Boolean> e) -> checkGifTooLarge(directory, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gifTooLarge -> onSelectionResult(directory, lastPos, gifTooLarge));
            disposables.add(disposable);
        }
    }

    /**
     * Is true while the count is below the limit, and always true in single-pick mode (maxCount ≤
     * 1). For example, with a limit of 9 and 9 selected it gives false.
     */
    public boolean canSelectMore() {
        return getSelectedCount() < maxCount || maxCount <= 1;
    }

    public void refreshCanSelect() {
        canSelect = canSelectMore();
    }

    /**
     * newCount is the count after the pending toggle; with a limit of 9, newCount 10 is refused
     * and 9 is allowed.
     */
    public boolean canSelectAt(int newCount) {
        return newCount <= maxCount || maxCount <= 1;
    }

    /**
     * The camera tile exists only in the first directory (index 0), and only while it is enabled.
     */
    public boolean hasCamera() {
        return this.cameraEnabled && this.currentDirectoryIndex == 0;
    }

    /**
     * Get user selected photo paths
     *
     * @return user selected photo paths
     */
    public ArrayList<String> getSelectedPaths() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        final ArrayList<String> paths = new ArrayList<>(getSelectedCount());
        paths.addAll(selectedPaths);
        return paths;
    }

    @Override
    public int getItemCount() {
        // With no directories the count is 0, plus one for the camera tile if present.
        final int photosCount = photoDirectories.size() == 0 ? 0 : getCurrentItems().size();
        return hasCamera() ? photosCount + 1 : photosCount;
    }

    @Override
    public int getItemViewType(int position) {
        return hasCamera() && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    /**
     * Set onCameraClickListener.
     * This will only be called when user click on camera item.
     *
     * @param listener listener
     */
    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setOnItemCheckStateChangedListener(OnMediaChangeListener listener) {
        this.mediaChangeListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    public void setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the camera tile hides the marker, centers its icon and
        // routes taps to the camera listener.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.zm_picker_item_photo, parent, false);
        ViewHolder vh = new ViewHolder(itemView);

        if (viewType == TYPE_CAMERA) {
            vh.getSelectedView().setVisibility(View.GONE);
            vh.getPhotoView().setScaleType(ImageView.ScaleType.CENTER);
            vh.getPhotoView().setOnClickListener(v -> onCameraClick(v));
        }
        return vh;
    }

    public final void onCameraClick(View v) {
        if (cameraClickListener != null) {
            cameraClickListener.onClick(v);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            final List<MediaItem> photos = getCurrentItems();
            // With the camera tile at position 0, position n shows item n-1.
            final MediaItem directory = hasCamera() ? photos.get(position - 1) : photos.get(position);
            // Glide loading, duration and mask setup are skipped when the view's context fails
            // ActivityUtil.isContextValid; the selection state below is still bound.
            if (ActivityUtil.isContextValid(holder.getPhotoView().getContext())) {
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .dontAnimate()
                        .override(itemSize, itemSize)
                        .placeholder(R.drawable.zm_image_placeholder)
                        .error(R.drawable.zm_image_download_error);
                // Under scoped storage items are loaded by URI, otherwise as a bitmap from the
                // file path. An item with a null URI or an empty path gets no load.
                if (OsUtils.INSTANCE.isScopedStorage()) {
                    if (directory.uri != null) {
                        // Default options are state shared on the request manager and are replaced
                        // on each bind, so they are set under its lock just before the load that
                        // relies on them.
                        synchronized (requestManager) {
                            requestManager.setDefaultRequestOptions(options);
                        }

                        requestManager
                            .load(directory.uri)
                            .thumbnail(0.5f)
                            .into(holder.getPhotoView());
                    }
                } else {
                    if (!StringUtil.INSTANCE.isEmptyString(directory.path)) {
                        synchronized (requestManager) {
                            requestManager.setDefaultRequestOptions(options);
                        }
                        File f = new File(directory.path);
                        requestManager
                            .asBitmap()
                            .load(f)
                            .thumbnail(0.5f)
                            .into(holder.getPhotoView());
                    }
                }
                holder.getDurationView().setVisibility(directory.isVideo? View.VISIBLE : View.GONE);
                holder.getMaskView().setVisibility(directory.isVideo? View.VISIBLE : View.GONE);
                if (directory.isVideo) {
                    // An hour field is added only from one hour up. Formatting in UTC
                    // keeps a duration such as 65000 ms as "01:05" instead of shifting it by the
                    // local offset.
                    SimpleDateFormat durationFormat = new SimpleDateFormat(
                            "mm:ss",
                            Locale.getDefault());
                    // the duration is not a point in time, so it must not be shifted by the local time zone
                    durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Example: 3,725,000 ms gives "01:" plus "02:05" in UTC, so the label is
                    // "01:02:05".
                    String durationStr = (directory.duration >= DateUtils.HOUR_IN_MILLIS
                            ? String.format(Locale.getDefault(), "%02d:", directory.duration / DateUtils.HOUR_IN_MILLIS)
                            : "") + durationFormat.format(new Date(directory.duration));
                    holder.getDurationView().setText(durationStr);
                    if (this.context != null) {
                        // Passes whole seconds to the string; the millisecond remainder is
                        // dropped.
                        final String durationTip = this.context.getString(R.string.zm_accessibility_video_duration_239318, directory.duration/1000);
                        holder.getDurationView().setContentDescription(durationTip);
                    }
                }
            }

            boolean isSelected = isSelected(directory);
            if (this.context != null) {
                final String selectStateTip = isSelected
                        ? this.context.getString(R.string.zm_accessibility_icon_item_selected_19247)
                        : this.context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
                holder.getSelectedView().setContentDescription(selectStateTip);
            }

            // Unselected cells are cleared. Selected cells are marked, and only when mmsMode is
            // off and filterPath is non-empty is the size checked again. A failing item then loses
            // its selected look but stays in selectedPaths.
            if (!isSelected) {
                holder.getSelectedView().setSelected(isSelected);
                holder.getPhotoView().setSelected(isSelected);
            } else if (mmsMode || StringUtil.INSTANCE.isEmptyString(filterPath)) {
                holder.getSelectedView().setSelected(isSelected);
                holder.getPhotoView().setSelected(isSelected);
            } else {
                holder.getSelectedView().setSelected(isSelected);
                holder.getPhotoView().setSelected(isSelected);
                // check if the subsequently selected item's file size exceeds the max file size
                String file = OsUtils.INSTANCE.isScopedStorage() && directory.uri != null ?
                        directory.uri.toString() : directory.path;
                if (!PhotoPickerUtils.isFileSizeAllowed(maxFileSize, file)) {
                    holder.getSelectedView().setSelected(false);
                    holder.getPhotoView().setSelected(false);
                }
            }
            holder.getPhotoView().setContentDescription(buildDescription(directory, isSelected));
            // A tap on the photo opens preview or selection through handlePhotoClick; a tap on the
            // marker toggles selection through onItemClick.
            holder.getPhotoView().setOnClickListener(v -> handlePhotoClick(directory, holder, v));
            holder.getSelectedView().setOnClickListener(v -> onItemClick(directory, holder, v));
            // Equivalent to canSelect || isSelected: at the limit only selected cells stay
            // clickable, so they can still be deselected.
            holder.getSelectedView().setClickable(canSelect ? canSelect : isSelected);
            holder.getPhotoView().setClickable(canSelect ? canSelect : isSelected);
            // Items whose type conflicts with the current selection are drawn at half opacity.
            holder.itemView.setAlpha(!isMatchingMediaType(directory) ? 1.0f : 0.5f);
            // The cover sits over unselected cells once no more can be selected.
            holder.getCoverView().setVisibility(canSelect || isSelected ? View.GONE : View.VISIBLE);
            // Scales the marker to 1.2 over 100 ms and back over 100 ms; animatePosition is not
            // cleared here, so a later rebind of the same position plays the pulse again.
            if (animatePosition == position) {
                holder.getSelectedView().animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(() -> holder.getSelectedView().animate().scaleX(1f).scaleY(1f).setDuration(100));
            }
        } else {
            // The camera cell only needs its icon; it has no selection state.
            holder.getPhotoView().setImageResource(R.drawable.zm_picker_camera);
        }
    }

    /**
     * Check if the selected GIF item's file size exceeds the file size limit.
     *
     * @param photoDirectory the selected photo item to decide selection state
     * @param e the emitter to receive the Boolean result
     */
    private void checkGifTooLarge(MediaItem photoDirectory, ObservableEmitter<Boolean> e) {
        // Limit is 2,097,152 bytes in MMS mode, 8,388,608 otherwise; only items whose MIME type is
        // image/gif are measured.
        long maxMmsGifSize = mmsMode ? MAX_GIF_MMS_SIZE : MAX_IMAGE_SIZE;
        boolean isGifTooLarge;
        // Scoped storage resolves the MIME type and size through the URI. A null URI or a missing
        // FileInfo counts as not too large. Example: a 3 MB GIF is too large in MMS mode but
        // allowed outside it.
        if (OsUtils.INSTANCE.isScopedStorage()) {
            if (photoDirectory.uri == null) {
                isGifTooLarge = false;
            } else {
                String mimeType = ZmFileUtils.Companion.getMimeType(
                    ZoomCCInterface.INSTANCE.getApplication(),
                    photoDirectory.uri);
                if ("image/gif".equals(mimeType)) {
                    ZmFileUtils.FileInfo fileInfo = ZmFileUtils.Companion.fileInfo(
                        ZoomCCInterface.INSTANCE.getApplication(),
                        photoDirectory.uri);
                    isGifTooLarge = fileInfo != null && fileInfo.getSize() > maxMmsGifSize;
                } else {
                    isGifTooLarge = false;
                }
            }
        } else {
            String mimeType = ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(photoDirectory.path);
            if ("image/gif".equals(mimeType)) {
                File file = new File(photoDirectory.path);
                // File.length() returns 0 for a missing file, so such a GIF is never reported too
                // large.
                isGifTooLarge = file.length() > maxMmsGifSize;
            } else {
                isGifTooLarge = false;
            }
        }
        // Emits exactly one value and never completes; the subscriber in onItemClick reads only
        // that value.
        e.onNext(isGifTooLarge);
    }

    /**
     * Process the selection result for an item after the GIF size check.
     *
     * @param directory the selected photo item
     * @param lastPos   the position of the selected item in the adapter
     * @param isGifTooLarge whether the item is a GIF exceeding the size limit; null is treated as too large
     */
    private void onSelectionResult(final MediaItem directory, int lastPos, Boolean isGifTooLarge) {
        // A GIF that is too large only shows a toast: the selection, the listener and the grid
        // stay unchanged.
        if (isGifTooLarge == null || isGifTooLarge) {
            int stringId = mmsMode ? R.string.zm_pbx_mms_gif_too_large_187397:R.string.zm_msg_img_too_large;
            CCToast.INSTANCE.show(ZoomCCInterface.INSTANCE.getApplication(), stringId, android.widget.Toast.LENGTH_LONG);
            return;
        }
        // Count after the pending toggle: for example, 2 selected and an unselected item tapped
        // gives 3.
        int newCount = getSelectedPaths() != null ? getSelectedPaths().size() : 0;
        newCount += isSelected(directory) ? -1 : 1;
        if (canSelectAt(newCount)) {
            // Multi-select toggles freely. In single-pick mode an item is selected only when
            // nothing is selected, and the selected item can only be deselected; tapping another
            // item while one is selected leaves the selection unchanged.
            if (maxCount > 1) {
                toggleSelection(directory);
                notifyItemChanged(lastPos);
            } else {
                if (getSelectedCount() > 0) {
                    if (isSelected(directory)) {
                        toggleSelection(directory);
                        notifyItemChanged(lastPos);
                    }
                } else {
                    toggleSelection(directory);
                    notifyItemChanged(lastPos);
                }
            }
        }
        if (mediaChangeListener != null) {
            // Receives the state after the toggle and a count derived from it: after selecting a
            // third item, size 3 and selected gives 2; after deselecting down to 2, it gives 3.
            mediaChangeListener.onMediaChanged(isSelected(directory),
                    lastPos, directory, getSelectedPaths().size() + (isSelected(directory) ? -1 : 1));
            animatePosition = lastPos;
        }
        // canSelect is recomputed after the toggle, and the whole grid is rebound because covers
        // and clickability of every cell depend on it.
        boolean canSelect = canSelectMore();
        if (canSelect != this.canSelect) {
            this.canSelect = canSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * Conflicting items ignore photo taps, and nothing happens without a photo listener. With
     * showCheckState the listener gets the position and hasCamera so it can undo the camera
     * offset; otherwise the tap is routed to the marker and onItemClick.
     */
    private void handlePhotoClick(MediaItem directory, ViewHolder holder, View v) {
        if (isMatchingMediaType(directory)) {
            return;
        }
        if (photoClickListener != null) {
            animatePosition = holder.getAdapterPosition();
            if (showCheckState) {
                photoClickListener.onPhotoClick(v, animatePosition, hasCamera());
            } else {
                holder.getSelectedView().performClick();
            }
        }
    }

    /**
     * Builds the accessibility text as selection state, name, size and date taken, separated by
     * two spaces; it is empty when context is null.
     */
    private String buildDescription(final MediaItem photoDirectory,
                                    boolean isSelected) {
        String tip = "";
        if (this.context != null) {
            String itemName = StringUtil.INSTANCE.isEmptyString(photoDirectory.name) ? "" : photoDirectory.name;
            String selectInfo = isSelected
                    ? this.context.getString(R.string.zm_accessibility_icon_item_selected_19247)
                    : this.context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
            tip = selectInfo + itemName
                    + "  " + photoDirectory.size + "  " + photoDirectory.dateTaken;
        }
        return tip;
    }

    @Override
    public void toggleSelection(MediaItem photoDirectory) {
        super.toggleSelection(photoDirectory);
        if (CollectionUtils.Companion.isNullOrEmpty((Collection) selectedPaths)){
            mediaType = MediaType.NONE;
            maxCount = imageMaxCount;
        } else {
            if (selectedPaths.size() == 1) {
                String pathOrUri = selectedPaths.get(0);
                boolean isVideo = PhotoPickerUtils.isVideo(pathOrUri);
                mediaType = isVideo? MediaType.VIDEO : MediaType.IMAGE;
                maxCount = isVideo ? videoMaxCount : imageMaxCount;
            }
        }
    }

    /**
     * Replaces the list's contents in place, then recomputes type and limit from the first path
     * and rebinds. canSelect is not recomputed here; refreshCanSelect does that.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        if (this.selectedPaths != null) {
            this.selectedPaths.clear();
        } else {
            this.selectedPaths = new ArrayList();
        }
        this.selectedPaths.addAll(selectedPaths);
        detectMediaType();
        notifyDataSetChanged();
    }

    public void setShowCheckState(boolean showCheckState) {
        this.showCheckState = showCheckState;
    }

    public void setMmsMode(boolean mmsMode) {
        this.mmsMode = mmsMode;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Cancels the Glide request for the cell, so a late result for its previous item cannot
        // land after the cell is reused.
        requestManager.clear(holder.getPhotoView());
        super.onViewRecycled(holder);
    }

    /**
     * When a View is created,
     * a ViewHolder is for holding its children Views's instance
     * to make View's related operations easier(findViewById)
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedView;
        private View coverView;
        private TextView durationView;
        private View maskView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            coverView = itemView.findViewById(R.id.cover);
            durationView = (TextView) itemView.findViewById(R.id.txtDuration);
            maskView = itemView.findViewById(R.id.mask);
        }

        View getSelectedView() {
            return selectedView;
        }

        TextView getDurationView() {
            return durationView;
        }

        ImageView getPhotoView() {
            return photoView;
        }

        View getMaskView() {
            return maskView;
        }

        View getCoverView() {
            return coverView;
        }
    }

}
