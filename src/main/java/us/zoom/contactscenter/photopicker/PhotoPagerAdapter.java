/*
 * Backs a ViewPager over a list of path strings, inflating one page per entry that shows a still
 * image through Glide, a GIF in its own view, or a Glide preview with a play button for video. The
 * string's prefix chooses how it is read: http URLs load as images, content: and file: URIs are
 * classified by resolved MIME type, and anything else is a filesystem path judged by its name.
 * Image taps go to the listener given at construction, and the play button starts the media player
 * activity. Pages are rebuilt on every data change, and their Glide load is cleared when they are
 * removed.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.ActivityUtil;
import us.zoom.contactscenter.util.StringUtil;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

/**
 * 图片pager
 */
public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Stored as given, not copied. It is indexed by position and sized by getCount, so changes
     * must be followed by notifying the adapter.
     */
    private List<String> paths;
    /**
     * Used both to start loads in instantiateItem and to clear them in destroyItem.
     */
    private RequestManager glide;
    private OnPageClickListener listener;

    public PhotoPagerAdapter(RequestManager glide, List<String> paths, OnPageClickListener listener) {
        this.paths = paths;
        this.glide = glide;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.zm_picker_picker_item_pager, container, false);
        ImageView photoView =  (itemView
                .findViewById(R.id.viewImage));
        ZMGifView gifPhotoView = (itemView.findViewById(R.id.viewGif));
        ImageView btnPlay = (itemView.findViewById(R.id.btnPlay));
        // Hidden by default; only the video branch below shows it again.
        btnPlay.setVisibility(View.GONE);

        String photo = paths.get(position);
        // 显示图片
        Uri uri;
        boolean isMedia = false;
        boolean isGif = false;
        if (photo.startsWith("http")) {
            uri = Uri.parse(photo);
        } else if (photo.startsWith("content:") || photo.startsWith("file:")) {
            uri = Uri.parse(photo);
            String mimeType = ZmFileUtils.Companion.getMimeType(context, uri);
            if (!StringUtil.INSTANCE.isEmptyString(mimeType)) {
                if ("image/gif".equals(mimeType)) {
                    isGif = true;
                } else if (mimeType.startsWith("video/")) {
                    isMedia = true;
                }
            }
        } else {
            // A bare path becomes a file URI, and video is judged from the file name.
            uri = Uri.fromFile(new File(photo));
            isMedia = ZmMimeTypeUtils.Companion.isVideoFile(photo);
        }
        // With an invalid context nothing is loaded, but the page is still added with its click
        // handlers.
        boolean isShowAsThumbnail = ActivityUtil.isContextValid(context);
        // The type is taken from the file name alone. A name that maps to image/gif takes the
        // first branch and shows the error drawable instead of loading, so isGif matters only when
        // the name does not say GIF, such as a content URI with no extension whose provider
        // reports image/gif.
        String mimeType = ZmMimeTypeUtils.Companion.getMimeTypeFromFileName(photo);
        boolean isOriginGif = "image/gif".equals(mimeType);
        if (isShowAsThumbnail) {
            if (isOriginGif) {
                gifPhotoView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                photoView.setImageResource(R.drawable.zm_image_download_error);
            } else if (isGif) {
                gifPhotoView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                gifPhotoView.loadGif(photo, null, null);
            } else {
                gifPhotoView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                if (isMedia) {
                    btnPlay.setVisibility(View.VISIBLE);
                }
                RequestOptions options = new RequestOptions();
                // Decodes at most 800 by 800 with no fade or transform, and the 0.1 thumbnail
                // multiplier requests a tenth-size load first, 80 by 80 for that target.
                options.dontAnimate().dontTransform().override(800, 800)
                        .placeholder(R.drawable.zm_image_placeholder)
                        .error(R.drawable.zm_image_download_error);

                glide.load(uri)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(photoView);
            }
        }
        photoView.setOnClickListener(this::onClick);
        // Captures this page's string, so the player gets the original path or URI.
        btnPlay.setOnClickListener(v -> playMedia(photo, v));
        container.addView(itemView);
        return itemView;
    }

    public static void playMedia(String photo, View v) {
        final Context context = v.getContext();
        ZMMediaPlayerActivity.start(context, photo);
    }

    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page key is the view itself, as instantiateItem returns itemView.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object object) {
        View view = (View) object;
        viewGroup.removeView(view);
        // Clears the Glide load tied to the removed page's image view.
        glide.clear((View) view.findViewById(R.id.viewImage));
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so list edits reach pages already shown.
        return POSITION_NONE;
    }
}
