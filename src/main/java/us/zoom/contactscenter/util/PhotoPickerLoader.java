/*
 * Loads the device's media through a LoaderManager cursor loader and groups the rows into
 * PhotoDirectory buckets for a MediaPickerCallback. initLoader registers PickerLoaderCallbacks
 * under LOADER_ID. onCreateLoader builds a MediaCursorLoader from the SHOW_GIF and SHOW_VIDEO
 * flags. onLoadFinished walks the cursor inside an RxJava Single and delivers the list on the main
 * thread. The list starts with an "ALL" directory holding every non-empty item, followed by one
 * directory per distinct bucket.
 */
package us.zoom.contactscenter.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;


import model.PhotoDirectory;

import us.zoom.contactscenter.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import us.zoom.contactscenter.photopicker.MediaCursorLoader;

public class PhotoPickerLoader {
    /**
     * The loader uses one fixed id. LoaderManager reuses an existing loader with this id and
     * ignores the new args, so the show flags only take effect for the first creation.
     */
    public static final int LOADER_ID = 0;

    /**
     * The activity supplies both the LoaderManager and the Context used by the loader and for
     * string lookup.
     */
    public static void initLoader(FragmentActivity activity, Bundle args, MediaPickerCallback callback) {
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new PickerLoaderCallbacks(activity, callback);
        loaderManager.initLoader(LOADER_ID, args, loaderCallbacks);
    }

    /**
     * The callbacks come in this order: onLoadStart, then either onLoadSuccess or onLoadError.
     * When the cursor is null or empty, none of them fire.
     */
    public interface MediaPickerCallback {
        void onLoadStart();
        void onLoadError(String error);
        void onLoadSuccess(List<PhotoDirectory> directories);
    }

    public static class PickerLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private Context context;
        private MediaPickerCallback callback;

        public PickerLoaderCallbacks(Context context, MediaPickerCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * When args are null or a key is absent, GIFs are hidden and videos are shown.
         */
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            boolean isShowGif = false;
            boolean isShowVideo = true;
            if (args != null) {
                isShowGif = args.getBoolean("SHOW_GIF", false);
                isShowVideo = args.getBoolean("SHOW_VIDEO", true);
            }
            return new MediaCursorLoader(context, isShowGif, isShowVideo);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            if (data == null) {
                return;
            }

            boolean isDataValid = false;
            // moveToFirst also places the cursor on the first row, which the do-while below reads
            // before it first calls moveToNext.
            if (data.moveToFirst() && data.getCount() > 0) {
                isDataValid = true;
            }
            if (!isDataValid) {
                return;
            }

            // The trampoline scheduler runs the cursor walk on the calling thread before subscribe
            // returns, so the cursor is read entirely inside onLoadFinished. observeOn then posts
            // the outcome to the main thread.
            Single.create(new SingleOnSubscribe<List<PhotoDirectory>>() {
                @Override
                public void subscribe(SingleEmitter<List<PhotoDirectory>> emitter) {
                    List<PhotoDirectory> directories = new ArrayList<>();
                    PhotoDirectory photoDirectoryAll = new PhotoDirectory();
                    photoDirectoryAll.name = context.getString(R.string.zm_picker_all_image);
                    photoDirectoryAll.id = "ALL";

                    // A continue in this body jumps to the moveToNext condition, so a skipped row
                    // still advances the cursor.
                    do {
                        int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                        String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String title = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        long size = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                        long dateTaken = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                        String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                        long duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));

                        int fileType = ZmMimeTypeUtils.Companion.getMediaType(mimeType);
                        // isVideo is true only when getMediaType returns 5. It decides both the
                        // content URI table and the flag stored with each item.
                        boolean isVideo = (fileType == 5);
                        Uri uri = null;
                        // The content URI exists only under scoped storage. Otherwise uri stays
                        // null and items are addressed by path.
                        if (OsUtils.INSTANCE.isScopedStorage()) {
                            uri = ContentUris.withAppendedId(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        }

                        // skip empty files
                        if (size < 1) continue;

                        // The new directory acts as a probe for contains and indexOf. For the
                        // first row of a bucket it sets the cover and becomes the stored entry.
                        // Later rows of that bucket are added to the stored one, and this probe is
                        // discarded.
                        PhotoDirectory directory = new PhotoDirectory();
                        directory.id = bucketId;
                        directory.name = name;
                        directory.mediaType = fileType;
                        if (!directories.contains(directory)) {
                            if (OsUtils.INSTANCE.isScopedStorage()) {
                                directory.coverUri = uri;
                            } else {
                                directory.coverPath = path;
                            }
                            directory.addItem(id, path, title, size, dateTaken, uri, isVideo, duration);
                            directories.add(directory);
                        } else {
                            directories.get(directories.indexOf(directory)).addItem(id, path, title, size, dateTaken, uri, isVideo, duration);
                        }
                        // Every non-empty row also goes into ALL, whatever its bucket.
                        photoDirectoryAll.addItem(id, path, title, size, dateTaken, uri, isVideo, duration);
                    } while (data.moveToNext());

                    // ALL takes the first entry of its own paths as its cover path, and under
                    // scoped storage it also takes the first item's uri as its cover URI.
                    if (photoDirectoryAll.getPaths().size() > 0) {
                        photoDirectoryAll.coverPath = photoDirectoryAll.getPaths().get(0);
                        if (OsUtils.INSTANCE.isScopedStorage() && photoDirectoryAll.photoItems.size() > 0) {
                            photoDirectoryAll.coverUri = photoDirectoryAll.photoItems.get(0).uri;
                        }
                    }
                    // ALL is put first even when every row was skipped as empty, so a successful
                    // result is never an empty list.
                    directories.add(0, photoDirectoryAll);
                    emitter.onSuccess(directories);
                }
            }).subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<PhotoDirectory>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (callback != null) {
                        callback.onLoadStart();
                    }
                }

                @Override
                public void onSuccess(List<PhotoDirectory> photoDirectories) {
                    if (callback != null) {
                        callback.onLoadSuccess(photoDirectories);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onLoadError(e.toString());
                    }
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
