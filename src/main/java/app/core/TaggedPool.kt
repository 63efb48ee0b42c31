/*
 * Packs many unrelated roles behind one pair of fields. Each constructor picks a role by setting
 * type and data, and afterwards only that role's methods may be called, since each method casts
 * data to what it expects and a mismatch throws ClassCastException. Roles include predicates that
 * compare an emitted value with one held in data, a content-provider reader, an
 * analytics-to-breadcrumb bridge, overlay painters, list, vector and growable long-array builders,
 * and a fixed-size object pool. The bridge sends nothing while data is null. The pool's release
 * fills slots that acquire then empties, last in, first out.
 */
package app.core

import android.content.Context
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.TextView
import app.analytics.AnalyticsEventReceiver
import org.bouncycastle.asn1.ASN1Encodable as EncodableItem
import deps.Lazies
import deps.ValueProvider as Provider
import app.camera4.QuadrilateralRenderer
import androidx.collection.ArrayMap as CompactMap
import phenotype.ConfigLoader as ContentConfigSource
import phenotype.FlagLoader as ValueLoader
import okhttp3.internal.connection.RealConnectionPool as IdleConnectionPool
import app.crashlytics.BreadcrumbHandler
import app.crashlytics.BreadcrumbSource
import app.di.UserProfile2 as DecryptedProfile
import app.di.Locations2 as Locations
import androidx.core.os.HandlerCompat as Handlers
import androidx.core.util.Pools.Pool
import app.scan3.QuadrilateralResult
import app.scan3.QuadDetectionListener as StateListener
import app.sources.ContextSource
import app.sources.Source
import x9.LogEventOptions as SourceOptions
import style.TextStyler
import okhttp3.internal.concurrent.TaskRunner as TaskScheduler
import app.util.ClipboardCache
import com.microblink.fragment.overlay.misavio.MisaVioOverlayController
import com.microblink.geometry.Quadrilateral
import io.reactivex.rxjava3.functions.Predicate
import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/*
 * Multi-purpose holder: [type] selects the role an instance plays and [data] holds its state.
 * For the pools and the long array, [type] doubles as the current element count.
 */
class TaggedPool : Predicate<Any>, ValueLoader, Source, Provider, AnalyticsEventReceiver, BreadcrumbSource,
    TextStyler, StateListener, QuadrilateralRenderer, Pool<Any> {

    @JvmField
    var type: Int = 0

    @JvmField
    var data: Any? = null

    override fun test(item: Any): Boolean {
        when (type) {
            // Passes only when the emitted profile has an end date that is not before the stored
            // profile's end date. Equal dates pass; a missing profile or end date fails.
            0 -> {
                val profile = (item as OptionalValue<*>).value as DecryptedProfile?
                var notBefore: Boolean? = null
                if (profile != null) {
                    val endDate = profile.endDate
                    if (endDate != null) {
                        notBefore = !endDate.before((data as DecryptedProfile).endDate)
                    }
                }
                return notBefore == true
            }
            else -> {
                // Passes when the emitted locations have an update time and either no latest date
                // is recorded or the update time is not earlier than it. For example, with latest
                // at 12:00, 11:59 fails while 12:00 and 12:01 pass.
                val locations = (item as OptionalValue<*>).value as Locations?
                var updatedAt: Date? = null
                if (locations != null) {
                    updatedAt = locations.updatedAt
                }
                val latest = (data as Ref.ObjectRef<*>).element as Date?

                return !(updatedAt == null || latest != null && updatedAt.before(latest))
            }
        }
    }

    override fun get(): Any? {
        when (type) {
            4 -> {
                // Column 0 of each row becomes the key and column 1 the value. A later row with
                // the same key overwrites an earlier one.
                val source = data as ContentConfigSource
                val c: Cursor = source.resolver.query(source.uri, ContentConfigSource.PROJECTION, null, null, null)
                    ?: return Collections.emptyMap<Any?, Any?>()
                try {
                    val count = c.count

                    return if (count == 0) {
                        Collections.emptyMap<Any?, Any?>()
                    } else {
                        val map: MutableMap<String?, String?> =
                            if (count <= 256) {
                                CompactMap(count)
                            } else {
                                HashMap(count, 1.0f)
                            }
                        while (c.moveToNext()) {
                            map[c.getString(0)] = c.getString(1)
                        }
                        map
                    }
                } finally {
                    // The cursor is closed on every path out of the try, including the
                    // empty-result return and any exception while reading rows.
                    c.close()
                }
            }
            else -> {
                val lazy = Lazies.of(data as Provider)
                return com.google.android.play.core.oblanex.e_2(lazy)
            }
        }
    }

    override fun getPaint(): Paint {
        return data as Paint
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        data = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onQuadDetection(response: QuadrilateralResult) {
        (data as MisaVioOverlayController).l.p(response.status)
    }

    override fun styleText(textView: TextView) {
        // Adds 4 pixels of extra spacing between lines with the multiplier left at 1, then applies
        // a text appearance taken from the object in data.
        textView.setLineSpacing(4.0f, 1.0f)
        textView.setTextAppearance(textView.context, (data as com.microblink.fragment.overlay.misavio.reticleui.a_2).c.m)
    }

    /**
     * Fills four strips, one per quad side, each closed against the canvas edge beside that side
     * and that edge's two corners, so the paint covers the canvas outside the quad. For example,
     * the first strip runs from quad.a_5 to corner (width, 0), then to (0, 0), then to quad.b.
     */
    override fun drawQuadrilateral(quad: Quadrilateral, canvas: Canvas) {
        val paint = data as Paint

        val path1 = Path()
        val topRight = quad.a_5
        path1.moveTo(topRight.a_5, topRight.b)
        path1.lineTo(canvas.width.toFloat(), 0.0f)
        path1.lineTo(0.0f, 0.0f)
        val topLeft = quad.b
        path1.lineTo(topLeft.a_5, topLeft.b)
        canvas.drawPath(path1, paint)

        val path2 = Path()
        val topLeft2 = quad.b
        path2.moveTo(topLeft2.a_5, topLeft2.b)
        path2.lineTo(0.0f, 0.0f)
        path2.lineTo(0.0f, canvas.height.toFloat())
        val bottomLeft = quad.d
        path2.lineTo(bottomLeft.a_5, bottomLeft.b)
        canvas.drawPath(path2, paint)

        val path3 = Path()
        val bottomLeft2 = quad.d
        path3.moveTo(bottomLeft2.a_5, bottomLeft2.b)
        path3.lineTo(0.0f, canvas.height.toFloat())
        path3.lineTo(canvas.width.toFloat(), canvas.height.toFloat())
        val bottomRight = quad.c
        path3.lineTo(bottomRight.a_5, bottomRight.b)
        canvas.drawPath(path3, paint)

        val path4 = Path()
        val bottomRight2 = quad.c
        path4.moveTo(bottomRight2.a_5, bottomRight2.b)
        path4.lineTo(canvas.width.toFloat(), canvas.height.toFloat())
        path4.lineTo(canvas.width.toFloat(), 0.0f)
        val topRight2 = quad.a_5
        path4.lineTo(topRight2.a_5, topRight2.b)
        canvas.drawPath(path4, paint)
    }

    override fun onEvent(name: String, params: Bundle) {
        val handler = data as BreadcrumbHandler?
        if (handler != null) {
            try {
                // The breadcrumb is the prefix $A$: followed by the event as JSON, such as
                // {"name":"purchase","parameters":{"value":3}}. An event that cannot be serialized
                // is dropped with a warning.
                handler.handleBreadcrumb("\$A\$:" + serializeEvent(name, params))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.", null
                )
            }
        }
    }

    fun addItem(item: Any?) {
        (data as ArrayList<Any?>).add(item)
    }

    fun addElement2(element: EncodableItem?) {
        (data as Vector<EncodableItem?>).addElement(element)
    }

    /**
     * Null adds nothing, and an unsupported type throws UnsupportedOperationException. An iterator
     * argument is left exhausted.
     */
    fun addAllFrom(items: Any?) {
        if (items == null) {
            return
        }
        when {
            items is Array<*> -> {
                // An empty array is skipped. Otherwise capacity is reserved once before copying,
                // so a large array causes at most one internal resize.
                if (items.size > 0) {
                    (data as ArrayList<Any?>).ensureCapacity((data as ArrayList<Any?>).size + items.size)
                    java.util.Collections.addAll((data as ArrayList<Any?>), *items)
                }
            }
            // Collection is tested before Iterable because every Collection is also Iterable, and
            // addAll copies it in one call.
            items is Collection<*> -> (data as ArrayList<Any?>).addAll(items)
            items is Iterable<*> -> {
                for (element in items) {
                    (data as ArrayList<Any?>).add(element)
                }
            }
            items is Iterator<*> -> {
                val iter = items
                while (iter.hasNext()) {
                    (data as ArrayList<Any?>).add(iter.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + items.javaClass)
        }
    }

    /**
     * Uses type as the count. With the default capacity of 32, the 33rd call copies the array to
     * length 64 and stores the value at index 32.
     */
    fun addLong(value: Long) {
        val size = type
        val arr = data as LongArray
        if (size == arr.size) {
            // Grow array by 2x.
            data = Arrays.copyOf(arr, size * 2)
        }
        (data as LongArray)[type++] = value
    }

    fun getLong(index: Int): Long {
        // Indices are checked against the count in type, not the array length, so reserved slots
        // past the last added value cannot be read.
        if (index < 0 || index >= type) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $type")
        }
        return (data as LongArray)[index]
    }

    fun getElement(i: Int): EncodableItem? {
        return (data as Vector<EncodableItem?>).elementAt(i)
    }

    fun size(): Int {
        // type 11 marks the ArrayList built by the capacity constructor. Every other type is read
        // as a Vector.
        val sz = when (type) {
            11 -> (data as ArrayList<Any?>).size
            else -> (data as Vector<Any?>).size
        }
        return sz
    }

    override fun release(instance: Any): Boolean {
        // An instance already pooled, compared by identity among the first type slots, is refused
        // with IllegalStateException.
        for (i in 0..<type) {
            if ((data as Array<Any?>)[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // When every slot is taken, the instance is not stored and false tells the caller to
        // discard it. For example, with capacity 2 and both slots filled, a third release returns
        // false.
        return if (type < (data as Array<Any?>).size) {
            (data as Array<Any?>)[type] = instance
            type++
            true
        } else {
            false
        }
    }

    /**
     * Hands out the most recently released instance and clears its slot, so the pool keeps no
     * reference to it. Returns null when the pool is empty.
     */
    override fun acquire(): Any? {
        if (type > 0) {
            type--
            val instance = (data as Array<Any?>)[type]
            (data as Array<Any?>)[type] = null
            return instance
        }
        return null
    }

    constructor(maxIdle: Int, keepAlive: Long, timeUnit: TimeUnit) {
        initConnectionPool(maxIdle, keepAlive, timeUnit)
    }

    /**
     * Sources are added in a fixed order: ClipboardCache if enableFirelog is set, then
     * ContextSource if enableClearcut is set. With both flags off, the list stays empty.
     */
    constructor(ctx: Context, options: SourceOptions) {
        type = 5
        data = ArrayList<Any?>()

        if (options.enableFirelog) {
            (data as MutableList<Any?>).add(ClipboardCache(ctx, options))
        }

        if (options.enableClearcut) {
            (data as MutableList<Any?>).add(ContextSource(ctx))
        }
    }

    /**
     * Wraps an existing collection unchanged under the caller's type. An Int first argument
     * selects the (maxPoolSize, kind) constructor instead.
     */
    constructor(aCollection: Any?, aType: Int) {
        type = aType
        data = aCollection
    }

    constructor(capacity: Int) {
        type = 11
        data = ArrayList<Any?>(capacity)
    }

    constructor() : this(32, TYPE_LONG)

    constructor(pool: IdleConnectionPool) {
        type = 13
        data = pool
    }

    /**
     * type stays at its default 0, so both the long array and the pool start empty. Any kind other
     * than TYPE_LONG builds a pool, which needs at least one slot; a size of zero or less throws
     * IllegalArgumentException.
     */
    constructor(maxPoolSize: Int, kind: Int) {
        if (kind == TYPE_LONG) {
            data = LongArray(maxPoolSize)
        } else {
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            data = arrayOfNulls<Any>(maxPoolSize)
        }
    }

    /**
     * Code 7 leaves data null, and 8 makes a Paint at alpha 100 of 255. Code 12 makes a byte
     * buffer, 13 a connection pool keeping 5 idle connections for 5 minutes, and 14 an empty
     * Vector. Any other code makes an asynchronous Handler on the main looper.
     */
    constructor(type: Int, marker: DefaultConstructorMarker?) {
        this.type = type
        when (type) {
            7 -> {
            }
            8 -> {
                data = null
                val p = Paint()
                data = p
                p.alpha = 100
            }
            12 -> data = ByteArrayOutputStream()
            13 -> initConnectionPool(5, 5L, TimeUnit.MINUTES)
            14 -> data = Vector<EncodableItem?>()
            else -> data = Handlers.createAsync(Looper.getMainLooper())
        }
    }

    /**
     * Sets type to 13 as well, so this helper and the type-13 code produce the same role.
     */
    private fun initConnectionPool(maxIdle: Int, keepAlive: Long, timeUnit: TimeUnit) {
        this.type = 13
        data = IdleConnectionPool(
            TaskScheduler.INSTANCE,
            maxIdle,
            keepAlive,
            timeUnit
        )
    }

    companion object {
        const val TYPE_LONG = 1

        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String, params: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Every Bundle entry is copied under its own key. A value JSONObject.put rejects, such
            // as a non-finite number, throws JSONException to the caller.
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
