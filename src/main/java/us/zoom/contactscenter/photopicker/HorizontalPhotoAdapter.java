/*
 * Binds a list of image and video paths to RecyclerView thumbnail cells and loads each through a
 * Glide RequestManager that the caller supplies. Paths starting with content: or file: are loaded
 * as URIs, and their MIME type decides whether a video duration badge and mask are shown; any
 * other path is loaded as a file on disk. A PhotoItemListener decides which items are selectable
 * and receives clicks and deletions. The adapter keeps one selectedPosition that highlights a cell
 * when delete buttons are hidden, and each click, deletion or setSelectedPosition call redraws
 * every cell with notifyDataSetChanged.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.AccessibilityUtil;
import us.zoom.contactscenter.util.ActivityUtil;
import us.zoom.contactscenter.util.StringUtils;
import us.zoom.contactscenter.util.VideoUtils;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoViewHolder> {

    /**
     * Picks the layout in onCreateViewHolder. VIEW_TYPE_1 inflates the photov2 layout and any
     * other value inflates the photo layout; the type argument that RecyclerView passes in is not
     * consulted.
     */
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    private List<String> paths;
    private RequestManager glide;
    /**
     * Thumbnail edge in pixels, used for Glide's override; it stays 0 until the first
     * onCreateViewHolder reads it from the dimension resource.
     */
    private int itemSize = 0;
    private int viewType;
    private PhotoItemListener listener;
    private boolean showDelete;
    /**
     * Index of the highlighted cell. It is 0 until a click or setSelectedPosition changes it.
     */
    private int selectedPosition;

    public HorizontalPhotoAdapter(RequestManager glide, List<String> paths, boolean showDelete, PhotoItemListener listener, int viewType) {
        this.paths = paths;
        this.glide = glide;
        this.viewType = viewType;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        if (viewType == VIEW_TYPE_1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.zm_picker_horizental_item_photov2, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.zm_picker_horizental_item_photo, viewGroup, false);
        }
        PhotoViewHolder holder = new PhotoViewHolder(view);
        itemSize =
                viewGroup.getResources().getDimensionPixelSize(R.dimen.zm_picker_bottom_photo_size);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // A null list or a null entry returns early, so the holder keeps whatever it showed from
        // its last bind.
        if (paths == null || paths.get(position) == null) {
            return;
        }
        final String path = paths.get(position);
        if (StringUtils.Companion.isNullOrEmpty(path)) {
            return;
        }

        Context context = holder.photo.getContext();
        // Glide loads are skipped when ActivityUtil rejects the context, but the cover, click and
        // delete wiring below still runs.
        boolean canLoadImage = ActivityUtil.isContextValid(context);
        if (canLoadImage) {
            RequestOptions displayOptions =
                    new RequestOptions();
            
            displayOptions.centerCrop().dontAnimate().override(itemSize, itemSize).placeholder(R.drawable.zm_image_placeholder).error(
                    R.drawable.zm_image_download_error);

            boolean isVideo;
            if (path.startsWith("content:") || path.startsWith("file:")) {
                String mimeType = ZmFileUtils.Companion.getMimeType(context, Uri.parse(path));
                isVideo = false;
                if (!StringUtils.Companion.isNullOrEmpty(mimeType)) {
                    isVideo = mimeType.startsWith("video/");
                }
                // The caller shares this RequestManager, so its default options are replaced under
                // its monitor before the load starts.
                synchronized (glide) {
                    glide.setDefaultRequestOptions(displayOptions);
                }
                // thumbnail(0.2f) first shows a copy at 20% of the target size while the full
                // image loads.
                glide.load(Uri.parse(path)).thumbnail(0.2f).into(holder.photo);
                // The file name is queried from the URI only when accessibility is enabled;
                // otherwise the content description is left as it was.
                if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                    ZmFileUtils.FileInfo fileInfo = ZmFileUtils.Companion.fileInfo(context, Uri.parse(path));
                    if (null != fileInfo) {
                        String desc = fileInfo.getName();
                        holder.photo.setContentDescription(desc);
                    }
                }
                holder.duration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                holder.mask.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            } else {
                // Plain paths are treated as files on disk, so the video decision comes from the
                // path alone rather than from a content lookup.
                isVideo = ZmMimeTypeUtils.Companion.isVideoFile(path);
                synchronized (glide) {
                    glide.setDefaultRequestOptions(displayOptions);
                }
                glide.asDrawable().load(new File(path)).thumbnail(0.2f).into(holder.photo);

                String desc = new File(path).getName();
                holder.photo.setContentDescription(desc);

                holder.duration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                holder.mask.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            }

            if (isVideo) {
                String dateFormat = "mm:ss";
                long duration = VideoUtils.getVideoDuration(Uri.parse(path));
                // Durations of an hour or more switch to hours: 3,725,000 ms formats as 01:02:05,
                // while 95,000 ms stays in mm:ss as 01:35.
                if (duration >= DateUtils.HOUR_IN_MILLIS) {
                    dateFormat = "HH:mm:ss";
                }
                SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
                // The value is a duration, so it must not be shifted by the local time zone
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String timeFormat = formatter.format(new Date(duration));
                holder.duration.setText(timeFormat);
                // The spoken description gets whole seconds, so 95,000 ms is passed as 95.
                String durationDesc = context.getString(
                        R.string.zm_accessibility_video_duration_239318, (duration / 1000));
                holder.duration.setContentDescription(durationDesc);
            }
        }

        // Without a listener every item is selectable and the cover stays hidden.
        boolean canShow = true;
        if (listener != null) {
            canShow = listener.isSelectable(path, position);
        }

        holder.cover.setVisibility(canShow ? View.GONE : View.VISIBLE);

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the position passed to bind can be
                // stale after a deletion, and the selectable check is repeated for this current
                // position.
                int pos = holder.getAdapterPosition();
                boolean click = false;
                if (listener != null) {
                    click = !listener.isSelectable(path, pos);
                }
                if (click) {
                    return;
                }
                // photo click
                selectedPosition = pos;
                if (listener != null) {
                    listener.onItemClick(v, path, pos);
                }
                // All cells are redrawn so that both the old and the new selected cell update.
                notifyDataSetChanged();
            }
        });

        if (showDelete) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns on an empty list and on a holder whose position is no longer known,
                    // for example while it is being removed.
                    if (paths.size() == 0) {
                        return;
                    }
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener is told before the removal, so it still sees the item at pos in
                    // paths.
                    listener.onItemDelete(pos);
                    paths.remove(pos);
                    notifyDataSetChanged();
                }
            });
        } else {
            // Selection marks a cell only when delete buttons are hidden; in delete mode
            // setSelected is left unchanged.
            boolean selected = selectedPosition == position;
            holder.photo.setSelected(selected);
        }
    }

    /**
     * Cancelling the Glide request keeps a load that finishes late from landing in a holder that
     * has been rebound to another item.
     */
    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        //  Cancel loading image with Glide
        glide.clear(holder.photo);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Caches the child views by id once per holder, and onBindViewHolder uses all five of them
     * with either layout.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public ImageView delete;
        public View cover;
        private TextView duration;
        private View mask;

        public PhotoViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_photo);
            delete = view.findViewById(R.id.iv_delete);
            cover = view.findViewById(R.id.cover);
            duration = view.findViewById(R.id.txtDuration);
            mask = view.findViewById(R.id.mask);
        }
    }
}
