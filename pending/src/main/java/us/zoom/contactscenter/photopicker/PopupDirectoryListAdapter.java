package us.zoom.contactscenter.photopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import h6.e_2;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.FeatureUtils;

import model.PhotoDirectory;

public class PopupDirectoryListAdapter extends BaseAdapter {

    private List<PhotoDirectory> directories;
    private f_2 glide;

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
            e_2 requestOptions = new e_2();
            // The target is a square in pixels: at density 2.0, 250 * 2.0 gives 500 x 500.
            int size = (int) (cover.getResources().getDisplayMetrics().density * 250.0f);
            ((e_2) requestOptions
                    .i().j()
                    .o(size, size)
                    .p(R.drawable.zm_image_placeholder))
                    .k(R.drawable.zm_image_download_error);
            if (directory.type == 5) {
                // take the first frame of a video as its cover
                requestOptions.u(VideoDecoder.d, 0L);
            }
            // The feature flag picks the cover source: coverUri when on, coverPath when off.
            if (FeatureUtils.featureFlags.isFeatureEnabled()) {
                // One instance passed to the constructor serves every holder, so options are
                // applied under its lock.
                synchronized (glide) {
                    glide.k(requestOptions);
                }
                glide.g(directory.coverUri)
                        .P(0.1f).L(cover);
            } else {
                synchronized (glide) {
                    glide.k(requestOptions);
                }
                glide.h(directory.coverPath)
                        .P(0.1f).L(cover);
            }
            name.setText(directory.name);
            // photos must be non-null; its size fills the count text.
            count.setText(count.getContext().getString(R.string.zm_picker_image_count, directory.photos.size()));
        }
    }

    public PopupDirectoryListAdapter(f_2 glide, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        // directories must be non-null; the list is stored as given, not copied.
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int i) {
        return directories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return directories.get(i).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PopupDirectoryListAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_picker_item_directory, parent, false);
            holder = new PopupDirectoryListAdapter.ViewHolder(view);
            // The holder is kept in the row's tag so recycled rows skip the view lookups; the else
            // branch relies on it.
            view.setTag(holder);
        } else {
            holder = (PopupDirectoryListAdapter.ViewHolder) view.getTag();
        }
        holder.bind(getItem(position));

        return view;
    }
}
