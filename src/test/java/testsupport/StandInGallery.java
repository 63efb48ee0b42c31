/*
 * Serves a static list of picture files through a content provider registered under the media
 * store's authority, so gallery reads in a test see them. add() appends a file, registers the
 * provider and a stream supplier for its URI, and returns that URI. query(), getType() and
 * openFile() map a URI back to its file through fileOf(). A URI without a known id, such as the
 * images collection, falls through to the full listing in query().
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Stand-in for the phone's media store (the "media" provider the system has and Robolectric
 * hasn't): the pictures put in it are its gallery, listed newest first in one "Camera" folder, and
 * each opens as content://media/external/images/media/<id>.
 */
public class StandInGallery extends ContentProvider {
    /**
     * Each file's id is its index plus one, so removing or reordering entries would shift every
     * later id.
     */
    private static final List<File> files = new ArrayList<>();

    /** Puts the file in the phone's gallery (and the provider in this sandbox's resolver). */
    public static Uri add(File file) {
        // Registered again on every add so that the provider is present in the current sandbox's
        // resolver.
        Robolectric.setupContentProvider(StandInGallery.class, MediaStore.AUTHORITY);
        files.add(file.getAbsoluteFile());
        // The id is the list size after adding: the first file gets 1, the third gets 3.
        Uri uri = Uri.parse("content://media/external/images/media/" + files.size());
        // Robolectric's ParcelFileDescriptor needs java.io opened to it, so reads go to the file.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getContentResolver())
            .registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        return uri;
    }

    private static String mimeType(File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased. A name with no dot gives -1 +
        // 1 = 0, so the whole name is looked up. An unknown extension yields null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    private static File fileOf(Uri uri) {
        try {
            // For .../media/2 this returns files.get(1). A non-numeric segment such as "media", or
            // an id of 0 or past the end, throws and gives null.
            return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A single picture's URI answers with only its name and size, whatever the projection asks
        // for.
        File one = fileOf(uri);
        if (one != null) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {one.getName(), one.length()});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // Walking from the last index down puts the most recently added file first.
        for (int i = files.size() - 1; i >= 0; i--) {
            File file = files.get(i);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.Files.FileColumns._ID: row.add(i + 1); break;
                    case MediaStore.Files.FileColumns.DATA: row.add(file.getPath()); break;
                    case MediaStore.Files.FileColumns.DISPLAY_NAME: row.add(file.getName()); break;
                    case MediaStore.Files.FileColumns.BUCKET_ID: row.add("camera"); break;
                    case MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME: row.add("Camera"); break;
                    case MediaStore.Files.FileColumns.SIZE: row.add(file.length()); break;
                    case MediaStore.Files.FileColumns.MIME_TYPE: row.add(mimeType(file)); break;
                    // DATE_ADDED is in seconds, while DATE_TAKEN stays in milliseconds. Both come
                    // from the file's modification time.
                    case MediaStore.Files.FileColumns.DATE_ADDED: row.add(file.lastModified() / 1000); break;
                    case MediaStore.Files.FileColumns.DATE_TAKEN: row.add(file.lastModified()); break;
                    // Any other requested column gets 0, so each row keeps the projection's width.
                    default: row.add(0);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        return file == null ? null : mimeType(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        // Opened read-only whatever mode is passed. An unknown id fails with FileNotFoundException
        // naming the URI.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The gallery changes only through add(), so insert, delete and update change nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
