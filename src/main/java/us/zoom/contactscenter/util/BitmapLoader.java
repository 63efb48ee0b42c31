/*
 * Decodes an image file into a Bitmap, optionally through BitmapCache; every overload funnels into
 * the six-argument decodeFile. Cache entries are keyed by path and the file's last-modified time,
 * so rewriting a file makes older entries unreachable. Without a side limit the file is decoded
 * directly, and the sample size is raised after each OutOfMemoryError. With a positive limit,
 * decoding is handed to BitmapDecodeUtil.decodeUri instead.
 */
package us.zoom.contactscenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

import us.zoom.contactscenter.ZoomCCInterface;

public class BitmapLoader
{
    private static final String TAG = "ZMBitmapFactory";

    public static Bitmap decodeFile(String path)
    {
        return decodeFile(path, false);
    }

    /**
     * Overloads that take a Bitmap.Config pass useCache false, so they neither read nor fill the
     * cache. The path-only, side-size and cacheOnly overloads use the cache with ARGB_8888 and a
     * sample size of 1.
     */
    public static Bitmap decodeFile(String path, Bitmap.Config preferredConfig)
    {
        return decodeFile(path, -1, false, false, preferredConfig);
    }
    public static Bitmap decodeFile(String path, Bitmap.Config preferredConfig, int sampleSize)
    {
        return decodeFile(path, -1, false, false, preferredConfig, sampleSize);
    }

    public static Bitmap decodeFile(String path, int maxSideSize)
    {
        return decodeFile(path, maxSideSize, false);
    }

    public static Bitmap decodeFile(String path, boolean cacheOnly)
    {
        return decodeFile(path, -1, cacheOnly);
    }

    public static Bitmap decodeFile(String path, int maxSideSize, boolean cacheOnly)
    {
        return decodeFile(path, maxSideSize, true, cacheOnly);
    }

    public static Bitmap decodeFile(String path, int maxSideSize, boolean useCache, boolean cacheOnly)
    {
        return decodeFile(path, maxSideSize, useCache, cacheOnly, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap decodeFile(String path, int maxSideSize, boolean useCache, boolean cacheOnly, Bitmap.Config preferredConfig)
    {
        return decodeFile(path, maxSideSize, useCache, cacheOnly, preferredConfig, 1);
    }

    public static Bitmap decodeFile(String path, int maxSideSize, boolean useCache, boolean cacheOnly, Bitmap.Config preferredConfig, int sampleSize)
    {
        if (StringUtils.Companion.isNullOrEmpty(path))
            return null;

        File file = new File(path);
        if (!file.exists())
            return null;

        long fileVersion = file.lastModified();

        Bitmap bitmap = null;
        if (useCache)
            bitmap = getCachedBitmap(path, null, fileVersion);

        // with cacheOnly set, a cache miss returns null instead of decoding
        if (bitmap == null && (!useCache || !cacheOnly))
        {
            // A sampleSize of zero or less is treated as 1. preferredConfig and sampleSize apply
            // only on this branch; they are not passed to decodeUri.
            if (maxSideSize <= 0)
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (sampleSize <= 0)
                {
                    options.inSampleSize = 1;
                }
                else
                {
                    options.inSampleSize = sampleSize;
                }

                if (preferredConfig != null)
                    options.inPreferredConfig = preferredConfig;

                try
                {
                    // Each OutOfMemoryError retries with the next larger sample size. Starting
                    // from 1, that allows sizes 1 through 32, which is 32 attempts, before giving
                    // up with null. A null from BitmapFactory for an unreadable image also ends
                    // the loop, and nothing is cached.
                    while (true)
                    {
                        try
                        {
                            bitmap = BitmapFactory.decodeFile(path, options);
                            break;
                        }
                        catch (OutOfMemoryError e)
                        {
                            options.inSampleSize++;
                            if (options.inSampleSize > 32)
                                return null;
                        }
                    } // end while
                }
                catch (Exception e)
                {
                    // Any other exception during decoding returns null without touching the cache.
                    return null;
                }
            } // end in-sample case
            else
            {
                bitmap = BitmapDecodeUtil.decodeUri(ZoomCCInterface.INSTANCE.getApplication(), Uri.fromFile(file), maxSideSize, false);
            }

            // Only successful decodes are cached, always with a null variant, so they match the
            // key that getCachedBitmap builds above.
            if (bitmap != null && useCache)
                cacheBitmap(path, null, bitmap, fileVersion);
        }

        return bitmap;
    } // end decodeFile()

    /**
     * Stores nothing unless the bitmap is non-null and at least one of path or variant is set.
     */
    public static void cacheBitmap(String path, String variant, Bitmap bitmap, long version)
    {
        if ((path != null || variant != null) && bitmap != null)
        {
            BitmapCache.CacheKey key = new BitmapCache.CacheKey(path, variant, version);
            BitmapCache.getInstance().put(key, bitmap);
        }
    }

    /**
     * Builds a fresh key for each lookup. Returns null when both path and variant are null, or
     * when the cache holds no live bitmap for that version.
     */
    public static Bitmap getCachedBitmap(String path, String variant, long version)
    {
        if (path == null && variant == null)
            return null;
        BitmapCache.CacheKey key = BitmapCache.CacheKey.obtain(path, variant, version);
        return BitmapCache.getInstance().get(key);
    }


}
