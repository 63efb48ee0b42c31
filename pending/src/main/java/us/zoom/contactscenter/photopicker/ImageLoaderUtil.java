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

import c6.c_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h6.d_2;
import h6.e_2;

import i6.i_2;

import k6.b_2;

import p5.h;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.ContextUtils;

public class ImageLoaderUtil {

    private static final String LOG_TAG = "ZMGlideUtil";

    /**
     * Builds a manager bound to the fragment, so its loads follow that fragment's lifecycle.
     */
    public static RequestManager getRequestManager(Fragment fragment) {
        return Glide.c(fragment.getContext()).g(fragment);
    }

    /**
     * Loads a GIF from a Uri into a custom target. Returns without loading when the context is no
     * longer valid, and the listener is then never called.
     */
    public static <Y extends i_2<c_2>> void loadGif(Context context, Y target, Uri uri, d_2<c_2> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        ((e_2) options.l()).h(r5.d_2.b);
        RequestManager requestManager = Glide.e(context);
        // Options go to the manager under the manager's own lock, so concurrent loads sharing this
        // manager don't interleave this step.
        synchronized (requestManager) {
            requestManager.k(options);
        }
        // The builder is created only after the options are applied, so this request picks them
        // up.
        RequestBuilder builder = requestManager.a(c_2.class).a(RequestManager.l).N(uri).M(listener);
        builder.K(target, null, builder, l6.e_2.a);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, Uri uri, d_2<Drawable> listener) {
        loadImage(context, target, uri, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, Uri uri, int placeholderResId, int errorResId, d_2<Drawable> listener) {
        loadImage(context, target, uri, placeholderResId, errorResId, null, listener);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, Uri uri, int placeholderResId, int errorResId, h<Bitmap> transformation, d_2<Drawable> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        // A negative id means "no placeholder". Zero still passes the check.
        if (placeholderResId > -1) {
            options.p(placeholderResId);
        }
        if (errorResId > -1) {
            options.k(errorResId);
        }
        ((e_2) options.l().i()).h(r5.d_2.b);
        RequestManager requestManager = Glide.e(context);
        synchronized (requestManager) {
            requestManager.k(options);
        }
        RequestBuilder<Drawable> builder = requestManager.c().N(uri).M(listener);
        if (transformation != null) {
            // The transformation is added only when one is given. A null leaves the request
            // untransformed.
            builder.a(e_2.E(transformation));
        }
        builder.K(target, null, builder, l6.e_2.a);
    }

    /**
     * The placeholder and error image are always the no-avatar drawable. The two Drawable
     * arguments are never read here.
     */
    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable, Drawable drawable2, h<Bitmap> transformation, d_2<Bitmap> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        int noAvatarRes = R.drawable.zm_no_avatar;
        ((e_2) options.p(noAvatarRes).k(noAvatarRes).l()).i();
        // Any exception from this call is swallowed, so the load still goes ahead with the other
        // options.
        try {
            options.h(r5.d_2.b);
        } catch (Exception ignored) {
        }
        // A null or empty key attaches nothing. Otherwise the key is wrapped and attached to the
        // options.
        if (!TextUtils.isEmpty(signatureKey)) {
            options.v(new b_2(signatureKey));
        }
        RequestManager requestManager = Glide.e(context);
        synchronized (requestManager) {
            requestManager.k(options);
        }
        RequestBuilder<Bitmap> builder = requestManager.b().M(listener).N(model);
        if (transformation != null) {
            builder.a(e_2.E(transformation));
        }
        builder.L(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable, Drawable drawable2, d_2<Bitmap> listener) {
        loadImage(context, imageView, model, signatureKey, drawable, drawable2, null, listener);
    }

    /**
     * Only loads MediaItem models. Any other model type, or an item with an empty path, leaves the
     * ImageView untouched.
     */
    public static void loadImage(Context context, ImageView imageView, Object model, String signatureKey, Drawable drawable) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        if (model instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) model;
            if (TextUtils.isEmpty(mediaItem.path)) {
                return;
            }
            // Contacts content paths are parsed into a Uri. Every other path is passed on as a
            // plain string.
            RequestBuilder builder = mediaItem.path.contains("content://com.android.contacts/contacts/") ? Glide.e(imageView.getContext()).g(Uri.parse(mediaItem.path)) : Glide.e(imageView.getContext()).h(mediaItem.path);
            int noAvatarRes = R.drawable.zm_no_avatar;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.p(noAvatarRes)).k(noAvatarRes)).l()).i();
            try {
                builder.h(r5.d_2.b);
            } catch (Exception ignored) {
            }
            CropInfo cropInfo = mediaItem.cropInfo;
            if (cropInfo != null && cropInfo.enabled) {
                // Crop size is truncated toward zero. For example, size 200 with scale 1.5 gives
                // 300, and size 201 with scale 0.75 gives 150 (from 150.75).
                builder.B(new CropTransformation(cropInfo.mode, cropInfo.type, (int) (cropInfo.size * cropInfo.scale)), true);
            }
            if (!TextUtils.isEmpty(signatureKey)) {
                builder.v(new b_2(signatureKey));
            }
            builder.L(imageView);
        }
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, d_2<Bitmap> listener) {
        loadImage(context, imageView, model, placeholderResId, R.drawable.zm_image_download_error, listener);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, int errorResId, d_2<Bitmap> listener) {
        loadImage(context, imageView, model, placeholderResId, errorResId, null, listener);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderResId, int errorResId, h<Bitmap> transformation, d_2<Bitmap> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        if (placeholderResId > -1) {
            options.p(placeholderResId);
        }
        if (errorResId > -1) {
            options.k(errorResId);
        }
        ((e_2) options.l().i()).h(r5.d_2.b);
        RequestManager requestManager = Glide.e(context);
        synchronized (requestManager) {
            requestManager.k(options);
        }
        RequestBuilder<Bitmap> builder = requestManager.b().M(listener).N(model);
        if (transformation != null) {
            builder.a(e_2.E(transformation));
        }
        builder.L(imageView);
    }

    /**
     * Same as the Uri overload, but the model is a string url.
     */
    public static <Y extends i_2<c_2>> void loadGif(Context context, Y target, String url, d_2<c_2> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        ((e_2) options.l()).h(r5.d_2.b);
        RequestManager requestManager = Glide.e(context);
        synchronized (requestManager) {
            requestManager.k(options);
        }
        RequestBuilder builder = requestManager.a(c_2.class).a(RequestManager.l).N(url).M(listener);
        builder.K(target, null, builder, l6.e_2.a);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, String url, d_2<Drawable> listener) {
        loadImage(context, target, url, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, String url, int placeholderResId, int errorResId, d_2<Drawable> listener) {
        loadImage(context, target, url, placeholderResId, errorResId, null, listener);
    }

    public static <Y extends i_2<Drawable>> void loadImage(Context context, Y target, String url, int placeholderResId, int errorResId, h<Bitmap> transformation, d_2<Drawable> listener) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        e_2 options = new e_2();
        if (placeholderResId > -1) {
            options.p(placeholderResId);
        }
        if (errorResId > -1) {
            options.k(errorResId);
        }
        ((e_2) options.l().i()).h(r5.d_2.b);
        RequestManager requestManager = Glide.e(context);
        synchronized (requestManager) {
            requestManager.k(options);
        }
        RequestBuilder<Drawable> builder = requestManager.c().N(url).M(listener);
        if (transformation != null) {
            builder.a(e_2.E(transformation));
        }
        builder.K(target, null, builder, l6.e_2.a);
    }

    /**
     * Does nothing when the context is no longer valid.
     */
    public static void clear(Context context, i_2<?> target) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        Glide.e(context).e(target);
    }

    public static void clear(Context context, ImageView imageView) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        Glide.e(context).d(imageView);
    }
}
