/*
 * Stores objects in three untyped slots whose meaning depends on the constructor that built the
 * instance, and its methods cast the slots back to the types that one constructor stored.
 * loadFromCache needs the (reference counter, strong cache, weak cache) constructor: it tries the
 * strong cache, falls back to the weak cache and counts a reference on the bitmap of any hit.
 * copyToClipboard needs a Context in the first slot, and among these constructors only the
 * (Context, Button, LinearLayoutCompat) one stores one there. The suppressions let the file
 * reference library declarations that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EQUALS_MISSING")

package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ScrollEventAdapter
import coil.memory.MemoryCache
import com.airbnb.lottie.model.content.Mask
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.google.firebase.components.Lazy
import coil.memory.RealMemoryCache.Value
import coil.memory.StrongMemoryCache
import com.google.android.datatransport.runtime.TransportRuntime
import x9.LogEventOptions
import x9.r_2
import x9.v_2

class ClipboardCache : r_2 {

    // Shared slots: every constructor stores its own objects here.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(context: Context, source: LogEventOptions) {
        third = source
        // TransportRuntime.initialize(context) runs before TransportRuntime.getInstance() is read on the next line.
        TransportRuntime.initialize(context)
        val factory = TransportRuntime.getInstance().newFactory(com.google.android.datatransport.cct.CCTDestination.INSTANCE)
        first = Lazy(x9.u_2(factory, 0))
        second = Lazy(v_2(factory, 0))
    }

    fun copyToClipboard(text: String){
        // Throws on the cast unless first holds a Context.
        val clipboard = (first as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }


    /**
     * Needs the (BitmapReferenceCounter, StrongMemoryCache, WeakMemoryCache) constructor. A null key returns null without reading any
     * slot.
     */
    fun loadFromCache(cacheKey: MemoryCache.Key?): Value?
    {
        if (cacheKey != null) {
         // Only a strong-cache miss consults the weak cache.
         var cachedImage = (second as StrongMemoryCache).get(cacheKey)

            if(cachedImage == null)
            {
                 cachedImage = (third as coil.memory.WeakMemoryCache).get(cacheKey)
            }

            // Each hit adds one bitmap reference, so the counter rises by one per successful
            // lookup; a miss in both caches changes no count.
            if(cachedImage!= null)
            {
                (first as coil.bitmap.BitmapReferenceCounter).increment(cachedImage.bitmap)
            }
            return  cachedImage

        }
        return null
    }

    constructor(referenceCounter: coil.bitmap.BitmapReferenceCounter, strongCache: StrongMemoryCache, weakCache: coil.memory.WeakMemoryCache) {
        first = referenceCounter
        second = strongCache
        third = weakCache
    }

    constructor(context: Context, button: Button, layout: LinearLayoutCompat) {
        first = context
        second = button
        third = layout
    }

    /**
     * Fills first and second with lists parallel to masks, so three masks give two lists of three,
     * with path animations in first and opacity animations in second. Any element that is not a
     * Mask makes the cast throw.
     */
    constructor(masks: List<*>) {
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            (first as MutableList<Any?>).add((masks[i] as Mask).maskPath.createAnimation())
            val opacity: AnimatableIntegerValue = (masks[i] as Mask).opacity
            (second as MutableList<Any?>).add(opacity.createAnimation())
        }
    }

    constructor(viewPager: ViewPager2, pagerHelper: ScrollEventAdapter, recyclerView: RecyclerView) {
        first = viewPager
        second = pagerHelper
        third = recyclerView
    }

    /**
     * All slots stay null, so copyToClipboard, or loadFromCache with a non-null key, fails at its
     * first cast.
     */
    constructor()

}
