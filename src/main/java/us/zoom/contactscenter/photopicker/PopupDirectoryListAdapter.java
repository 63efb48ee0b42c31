/*
 * Feeds a list view with one row per photo directory, showing its cover thumbnail, name and item
 * count. getView inflates a row once and keeps a ViewHolder in the view's tag, so recycled rows
 * only rebind. Cover images load through the Glide RequestManager handed to the constructor, whose
 * default request options each bind replaces.
 */
package us.zoom.contactscenter.photopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.OsUtils;

import model.PhotoDirectory;

public class PopupDirectoryListAdapter extends BaseAdapter {

    /**
     * The adapter keeps the list reference it is given, so the caller's later changes to that list
     * show up after the list view refreshes.
     */
    private List<PhotoDirectory> directories;
    /**
     * Shared with the caller; bind changes its default options, which apply to every later load
     * made through it.
     */
    private RequestManager glide;

    public class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public ViewHolder(View rootView) {
            this.cover = (ImageView) rootView.findViewById(R.id.iv_dir_cover);
            this.name = (TextView) rootView.findViewById(R.id.tv_dir_name);
            this.count = (TextView) rootView.findViewById(R.id.tv_dir_count);
        }

        public void bind(PhotoDirectory directory) {
            RequestOptions requestOptions = new RequestOptions();
            // 250 dp converted to pixels, e.g. density 2.0 gives a 500 by 500 pixel override.
            int size = (int) (cover.getResources().getDisplayMetrics().density * 250.0f);
            requestOptions
                    .dontAnimate().dontTransform()
                    .override(size, size)
                    .placeholder(R.drawable.zm_image_placeholder)
                    .error(R.drawable.zm_image_download_error);
            if (directory.mediaType == 5) {
                // take the first frame of a video as its cover
                requestOptions.frame(0L);
            }
            // Scoped storage picks the cover source, as the loader set it: coverUri from Android 10,
            // else coverPath.
            if (OsUtils.INSTANCE.isScopedStorage()) {
                // Holding the lock on the shared manager keeps two option updates from
                // overlapping; the load below runs after the lock is released.
                synchronized (glide) {
                    glide.setDefaultRequestOptions(requestOptions);
                }
                // thumbnail(0.1f) first shows a version at a tenth of the size while the full
                // cover loads.
                glide.load(directory.coverUri)
                        .thumbnail(0.1f).into(cover);
            } else {
                synchronized (glide) {
                    glide.setDefaultRequestOptions(requestOptions);
                }
                glide.load(directory.coverPath)
                        .thumbnail(0.1f).into(cover);
            }
            name.setText(directory.name);
            // The count shown is the size of photoItems, formatted through the
            // zm_picker_image_count string.
            count.setText(count.getContext().getString(R.string.zm_picker_image_count, directory.photoItems.size()));
        }
    }

    public PopupDirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int i) {
        return directories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the directory's hashCode, not from its position.
        return directories.get(i).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PopupDirectoryListAdapter.ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise its holder is
        // taken back from the tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_picker_item_directory, parent, false);
            holder = new PopupDirectoryListAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PopupDirectoryListAdapter.ViewHolder) view.getTag();
        }
        holder.bind(getItem(position));

        return view;
    }
}
