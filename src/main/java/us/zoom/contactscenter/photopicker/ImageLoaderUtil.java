/*
 * Static wrappers around Glide that load images, GIFs and bitmaps into views or targets, and that
 * clear them again. Most loaders first drop the request when ActivityUtil rejects the context.
 * They then build RequestOptions, install them as the default options of the RequestManager for
 * that context, and start the load with an optional bitmap transformation and listener. The short
 * overloads fill in the standard placeholder and error drawables and delegate to the fullest form
 * for the same target and model type. The MediaItem overload instead sets its options on the
 * request itself and applies crop settings taken from the item.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import avatar.CropInfo;
import avatar.CropTransformation;
import avatar.MediaItem;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.ActivityUtil;

public class ImageLoaderUtil {

    private static final String LOG_TAG = "ZMGlideUtil";

    /**
     * Returns the Glide manager bound to the fragment, so its requests follow that fragment's
     * lifecycle.
     */
    public static RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static <Y extends Target<GifDrawable>> void loadGif(Context context, Y target, Uri uri, RequestListener<GifDrawable> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // GIF loads get no placeholder or error drawable, and unlike the other loaders they do not
        // call dontAnimate.
        options.fitCenter().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager requestManager = Glide.with(context);
        // setDefaultRequestOptions replaces the manager's defaults for later requests, so the
        // change is made under the manager's monitor; every loader that changes defaults follows
        // this pattern.
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        RequestBuilder builder = requestManager.asGif().load(uri).listener(listener);
        builder.into(target);
    }

    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri, RequestListener<Drawable> listener) {
        // Fills in the standard image placeholder and download-error drawables.
        loadImage(context, target, uri, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri, int placeholderResId, int errorResId, RequestListener<Drawable> listener) {
        loadImage(context, target, uri, placeholderResId, errorResId, null, listener);
    }

    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri, int placeholderResId, int errorResId, Transformation<Bitmap> transformation, RequestListener<Drawable> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // A resource id of -1 or lower skips that drawable, so a caller can pass -1 to load with
        // no placeholder or with no error image.
        if (placeholderResId > -1) {
            options.placeholder(placeholderResId);
        }
        if (errorResId > -1) {
            options.error(errorResId);
        }
        options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        RequestBuilder<Drawable> builder = requestManager.asDrawable().load(uri).listener(listener);
        if (transformation != null) {
            // A non-null transformation is applied through bitmapTransform to this request only,
            // leaving the manager's defaults as they were set above.
            builder.apply(RequestOptions.bitmapTransform(transformation));
        }
        builder.into(target);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable, Drawable drawable2, Transformation<Bitmap> transformation, RequestListener<Bitmap> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        int noAvatarRes = R.drawable.zm_no_avatar;
        // Avatar loads show the no-avatar drawable both while loading and on failure.
        options.placeholder(noAvatarRes).error(noAvatarRes).fitCenter().dontAnimate();
        try {
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } catch (Exception ignored) {
        }
        // The signature becomes part of Glide's cache key, so a new key for the same model forces
        // a fresh load instead of using a cached image; a null or empty key keeps the plain cache
        // entry.
        if (!TextUtils.isEmpty(signatureKey)) {
            options.signature(new ObjectKey(signatureKey));
        }
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        // asBitmap delivers a Bitmap, which is why the listener and the transformation here are
        // typed on Bitmap.
        RequestBuilder<Bitmap> builder = requestManager.asBitmap().listener(listener).load(model);
        if (transformation != null) {
            builder.apply(RequestOptions.bitmapTransform(transformation));
        }
        builder.into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable, Drawable drawable2, RequestListener<Bitmap> listener) {
        loadImage(context, imageView, model, signatureKey, drawable, drawable2, null, listener);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        // Only MediaItem models are loaded, and an empty path stops the load; for any other model
        // the method returns without touching the view.
        if (model instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) model;
            if (TextUtils.isEmpty(mediaItem.path)) {
                return;
            }
            // Contact photo paths are parsed into a Uri so Glide resolves them as content URIs;
            // any other path string is handed to Glide unchanged.
            RequestBuilder builder = mediaItem.path.contains("content://com.android.contacts/contacts/") ? Glide.with(imageView.getContext()).load(Uri.parse(mediaItem.path)) : Glide.with(imageView.getContext()).load(mediaItem.path);
            int noAvatarRes = R.drawable.zm_no_avatar;
            // Unlike the other loaders, these options go on this one request and do not replace
            // the manager's defaults.
            builder.placeholder(noAvatarRes).error(noAvatarRes).fitCenter().dontAnimate();
            try {
                builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            } catch (Exception ignored) {
            }
            CropInfo cropInfo = mediaItem.cropInfo;
            if (cropInfo != null && cropInfo.enabled) {
                // The crop edge is size times scale, truncated to int: size 200 with scale 1.5
                // gives 300, and with scale 0.333 gives 66.
                builder.transform(new CropTransformation(cropInfo.mode, cropInfo.type, (int) (cropInfo.size * cropInfo.scale)));
            }
            if (!TextUtils.isEmpty(signatureKey)) {
                builder.signature(new ObjectKey(signatureKey));
            }
            builder.into(imageView);
        }
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, RequestListener<Bitmap> listener) {
        // Loads a bitmap with a custom placeholder and the standard download-error drawable.
        loadImage(context, imageView, model, placeholderResId, R.drawable.zm_image_download_error, listener);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, int errorResId, RequestListener<Bitmap> listener) {
        loadImage(context, imageView, model, placeholderResId, errorResId, null, listener);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, int errorResId, Transformation<Bitmap> transformation, RequestListener<Bitmap> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholderResId > -1) {
            options.placeholder(placeholderResId);
        }
        if (errorResId > -1) {
            options.error(errorResId);
        }
        options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        RequestBuilder<Bitmap> builder = requestManager.asBitmap().listener(listener).load(model);
        if (transformation != null) {
            builder.apply(RequestOptions.bitmapTransform(transformation));
        }
        builder.into(imageView);
    }

    /**
     * Same steps as the Uri GIF loader, with the model given as a URL string.
     */
    public static <Y extends Target<GifDrawable>> void loadGif(Context context, Y target, String url, RequestListener<GifDrawable> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.fitCenter().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        RequestBuilder builder = requestManager.asGif().load(url).listener(listener);
        builder.into(target);
    }

    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url, RequestListener<Drawable> listener) {
        loadImage(context, target, url, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url, int placeholderResId, int errorResId, RequestListener<Drawable> listener) {
        loadImage(context, target, url, placeholderResId, errorResId, null, listener);
    }

    /**
     * Same steps as the Uri Drawable loader, with the model given as a string.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url, int placeholderResId, int errorResId, Transformation<Bitmap> transformation, RequestListener<Drawable> listener) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholderResId > -1) {
            options.placeholder(placeholderResId);
        }
        if (errorResId > -1) {
            options.error(errorResId);
        }
        options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(options);
        }
        RequestBuilder<Drawable> builder = requestManager.asDrawable().load(url).listener(listener);
        if (transformation != null) {
            builder.apply(RequestOptions.bitmapTransform(transformation));
        }
        builder.into(target);
    }

    /**
     * Cancels any pending load into the target and releases what Glide holds for it; nothing is
     * done when ActivityUtil rejects the context.
     */
    public static void clear(Context context, Target<?> target) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        Glide.with(context).clear(target);
    }

    /**
     * Same as above for an ImageView, which Glide wraps in its own view target.
     */
    public static void clear(Context context, ImageView imageView) {
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }
        Glide.with(context).clear(imageView);
    }
}
