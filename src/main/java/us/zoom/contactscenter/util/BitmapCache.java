/*
 * Keeps decoded bitmaps in one process-wide LRU cache whose capacity is measured in kilobytes and
 * capped at one eighth of the maximum heap. Entries are keyed by CacheKey, which combines a path,
 * a variant and a version stamp, so a changed version misses the old entry. get discards bitmaps
 * that were recycled after being cached, and onTrimMemory shrinks or empties the cache as memory
 * pressure rises.
 */
package us.zoom.contactscenter.util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache implements ComponentCallbacks2
{
    private LruCache<CacheKey, Bitmap> cache;
    private static BitmapCache instance;

    private BitmapCache()
    {
        // Example: a 256 MB heap gives 262144 KB, so the limit is 32768 KB. sizeOf reports each
        // bitmap in the same unit, so a 1000x1000 ARGB_8888 bitmap of 4,000,000 bytes counts as
        // 3906 KB, and a bitmap under 1024 bytes counts as 0.
        int sizeInKb = (int)(Runtime.getRuntime().maxMemory() / 1024);

        cache = new LruCache<CacheKey, Bitmap>(sizeInKb / 8)
        {
            @Override
            public int sizeOf(CacheKey key, Bitmap value)
            {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return value.getByteCount() / 1024;
            }

            @Override
            public void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue)
            {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Lazily creates the single instance; it is synchronized so two threads that call it first at
     * the same moment cannot build two caches.
     */
    public static synchronized BitmapCache getInstance()
    {
        if (instance == null)
        {
            instance = new BitmapCache();
        }
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

    }

    @Override
    public void onLowMemory()
    {

    }

    /**
     * Levels at or above TRIM_MEMORY_MODERATE drop every entry. Levels from TRIM_MEMORY_BACKGROUND
     * up to that halve the total size in kilobytes, evicting the least recently used bitmaps
     * first. Lower levels such as TRIM_MEMORY_UI_HIDDEN leave the cache untouched.
     */
    @Override
    public void onTrimMemory(int level)
    {
        if (level >= TRIM_MEMORY_MODERATE)
            cache.evictAll();
        else if (level >= TRIM_MEMORY_BACKGROUND)
            cache.trimToSize(cache.size() / 2);
    }

    public void put(CacheKey key, Bitmap bitmap)
    {
        if (key != null && bitmap != null)
            cache.put(key, bitmap);
    }

    /**
     * A recycled bitmap can no longer be drawn, so it is removed and reported as a miss, which
     * lets the caller decode the file again.
     */
    public Bitmap get(CacheKey key)
    {
        Bitmap result = null;
        if (key != null)
        {
            result = cache.get(key);
            if (result != null && result.isRecycled())
            {
                cache.remove(key);
                result = null;
            }
        }
        return result;
    }

    public void clear()
    {
        if (cache != null)
            cache.evictAll();
    }

    /**
     * Two keys are equal when their paths and variants match, with null matching null, and their
     * versions are identical.
     */
    public static class CacheKey
    {
        // shared empty key; obtain() returns a new key for each lookup
        private static CacheKey sharedKey = new CacheKey(null, null, 0);

        public String path;
        public String variant;
        public long lastModified = 0;

        public static CacheKey obtain(String path, String variant, long lastModified)
        {
            return new CacheKey(path, variant, lastModified);
        }

        public CacheKey(String path, String variant, long lastModified)
        {
            this.path = path;
            this.variant = variant;
            this.lastModified = lastModified;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj == this)
                return true;
            if (!(obj instanceof CacheKey))
                return false;
            CacheKey other = (CacheKey)obj;
            StringUtil utils = StringUtil.INSTANCE;
            return utils.equalsNullable(path, other.path)
            && utils.equalsNullable(variant, other.variant)
            && lastModified == other.lastModified;
        }

        /**
         * Only the version feeds the hash, cut to its low 32 bits, so equal keys always share a
         * hash. Keys for different paths with the same version share a bucket, and equals still
         * tells them apart.
         */
        @Override
        public int hashCode()
        {
            return (int)lastModified; // file version
        }
    }
}
