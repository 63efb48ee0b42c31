/*
 * Gathers many small, unrelated helpers behind one class and its companion object. The class
 * implements several library callback interfaces with minimal behavior: a pass-through Glide
 * transcoder, an identity resolve, an HTTP/2 frame listener that accepts headers and skips data,
 * and a Firebase factory building ComponentSet. It also sets view visibility by reflection,
 * caching the looked-up field in companion state. The companion holds preference attribute arrays,
 * shared instances, and okio source and sink factories. It also holds coroutine job helpers,
 * Kotlin reflection erasure helpers, and enum converters that map by ordinal. Its six-word modular
 * arithmetic needs a 12-word product for reduce and a 6-word array for every result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.delivery.util

import android.graphics.Matrix
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.room.RoomDatabase
import app.core.DigestHolder
import app.core.ExecutorDispatchers
import app.di.DeviceBinding
import app.di.DfuResult2
import app.di.LockAction2
import app.di.LockSource
import app.di.LockSource2
import app.di.UnlockMethod2
import app.di.LockState3
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import co.evmeto.network.server.data.Account
import com.google.common.collect.Multiset as CountingCollection
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.deliveryPreference
import com.miroro.inhome.data.models.extensions.getAnswer
import component.ComponentSet
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import kotlinx.coroutines.internal.DispatchedContinuation as DispatchedResumable
import com.google.firebase.components.ComponentContainer as ComponentSource
import com.google.firebase.components.ComponentFactory
import com.bumptech.glide.load.engine.Resource as ResourceHandle
import org.bson.json.Converter
import okio.BufferedSource as BufferedInput
import okio.RealBufferedSource as BufferedInputImpl
import okio.BufferedSink as BufferedOutput
import okio.RealBufferedSink as BufferedOutputImpl
import okio.Buffer as DataBuffer
import okio.Timeout as Deadline
import okio.Source as Input
import okio.Sink as Output
import okio.SocketAsyncTimeout as SocketTimeout
import okio.InputStreamSource as StreamInput
import okio.OutputStreamSink as StreamOutput
import app.http2.FrameListener
import logging.LoggerFactory
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat192 as Int192Math
import onboarding.OnboardingQuestion
import onboarding.OnboardingQuestion.AnsweredQuestion
import onboarding.OnboardingQuestion.AnsweredQuestion.EntryDeviceSelectionAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.FridgeInformationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.GarageDoorsAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.GateOrCallBoxCodeAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.FennoNixAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.KeypadCodeAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.KeypadLocationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.LockLocationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.PetsInformationAnswer
import onboarding.OnboardingQuestion.ClosedStep
import onboarding.OnboardingQuestion.ErrorStep
import onboarding.OnboardingQuestion.LoadingStep
import com.bumptech.glide.load.Options as LoadOptions
import fa.v1_2 as ResourceHolder
import fa.w1_2 as ResourceRegistry
import fa.u1_2 as ResourceSupplier
import kotlin.coroutines.Continuation as Resumable
import oblanex.internal.StreamEventHandler
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as BoundedModelType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ModelType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SingleModelType
import writer.FrameWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.net.Socket
import java.security.MessageDigest
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlinx.coroutines.CompletableJob as CompletableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job as CancellableTask
import kotlinx.coroutines.JobImpl as TaskImpl
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import org.bson.json.StrictCharacterStreamJsonWriter
import org.bson.json.StrictJsonWriter as JsonOutput

/**
 * Each interface is met with the least behavior it allows, and instances keep no state of their
 * own. INSTANCE, DEFAULT, SERIALIZER_FACTORY and SHARED in the companion are four separate objects
 * that behave the same way.
 */
open class AppUtils : Converter<Any?>, FrameWriter, ResourceTranscoder<Any, Any>, ResourceSupplier, ComponentFactory<Any>,
        StreamEventHandler, FrameListener {

    // Discards the pushed bytes.
    override fun onData(streamId: Int, source: BufferedInput, byteCount: Int, last: Boolean): Boolean {
        (source as DataBuffer).skip(byteCount.toLong())
        return true
    }

    /**
     * Writes the visibility straight into View's private mViewFlags field by reflection. The field
     * lookup is cached in the companion. viewFlagsFieldFetched is set even when the lookup fails,
     * so a missing field leaves viewFlagsField null and every later call silently does nothing.
     */
    fun setTransitionVisibility(view: View, visibility: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                // getDeclaredField searches View itself only, not its superclasses.
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                // The field is private, so without this getInt and setInt would throw
                // IllegalAccessException.
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // visibility is ORed in unmasked, so it must carry only bits inside 0xc. Example:
                // flags 0x1C with View.INVISIBLE (0x4) give 0x4 or 0x10, which is 0x14, keeping
                // every bit outside 0xc.
                val flags = field.getInt(view)
                // Replaces the visibility bits (0xc) of the view flags.
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // The flags stay unchanged.
            }
        }
    }

    /**
     * Firebase's setOf yields every component registered for ComponentSet.Member, and all of them
     * are handed to one new ComponentSet.
     */
    override fun create(container: ComponentSource): Any {
        val members = container.setOf(ComponentSet.Member::class.java)
        return ComponentSet(members)
    }

    /**
     * Writes the string as a one-field object in the BSON extended-JSON symbol form, so "abc"
     * becomes {"$symbol": "abc"}. A writer of any other class than StrictCharacterStreamJsonWriter
     * fails the cast with ClassCastException.
     */
    override fun convert(value: Any?, writer: JsonOutput) {
        val symbol = value as String?
        val jsonWriter = writer as StrictCharacterStreamJsonWriter
        jsonWriter.writeStartObject()
        jsonWriter.writeString("\$symbol", symbol)
        jsonWriter.writeEndObject()
    }

    override fun v(): Any? {
        val holder: ResourceHolder = ResourceRegistry.b
        return com.google.android.gms.internal.measurement.l_2.b.v().G()
    }

    // The view helpers below are unsupported here and always throw.
    fun transitionAlpha(view: View): Float {
        throw NullPointerException()
    }

    /**
     * Returns the value unchanged and ignores the key.
     */
    override fun resolve(value: Int, key: String): Int {
        return value
    }

    /**
     * Accepts the request headers without reading them.
     */
    override fun onHeaders(streamId: Int, requestHeaders: MutableList<Header>): Boolean {
        return true
    }

    /**
     * Accepts the response headers without reading them, whether or not this is the last frame.
     */
    override fun onHeadersWithFlag(streamId: Int, responseHeaders: MutableList<Header>, last: Boolean): Boolean {
        return true
    }

    fun saveNonTransitionAlpha(view: View) {
        throw NullPointerException()
    }

    /**
     * A no-op transcoder: the same resource object comes back, and the options are ignored.
     */
    override fun transcode(resource: ResourceHandle<Any>, options: LoadOptions): ResourceHandle<Any> {
        return resource
    }

    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        throw NullPointerException()
    }

    /**
     * Stream resets are ignored.
     */
    override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
    }

    fun setTransitionAlpha(view: View, alpha: Float) {
        throw NullPointerException()
    }

    fun transformMatrixToGlobal(view: View, matrix: Matrix) {
        throw NullPointerException()
    }

    fun transformMatrixToLocal(view: View, matrix: Matrix) {
        throw NullPointerException()
    }

    fun clearNonTransitionAlpha(view: View) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Filled by setTransitionVisibility. It is null both before the lookup and after a failed
         * one, and viewFlagsFieldFetched tells the two apart.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched = false

        /**
         * Six 32-bit words, least significant first as Nat192 expects. It is the modulus that
         * reduce, reduceWord and add compare against with Int192Math.gte.
         */
        @JvmField
        val FIELD_PRIME = intArrayOf(-1, -1, -2, -1, -1, -1)

        @JvmField
        val WIDE_PRIME = intArrayOf(1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1)

        @JvmField
        val WIDE_PRIME_COMPLEMENT = intArrayOf(-1, -1, -3, -1, -2, -1, 1, 0, 2)

        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        /**
         * Attribute id arrays read through obtainStyledAttributes. Indexes into the resulting
         * TypedArray follow each array's order, so inserting or reordering an entry shifts every
         * index after it.
         */
        @JvmField
        val CHECK_BOX_PREFERENCE = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState, com.miroro.inhome.R.attr.disableDependentsState,
                com.miroro.inhome.R.attr.summaryOff, com.miroro.inhome.R.attr.summaryOn)

        @JvmField
        val DIALOG_PREFERENCE = intArrayOf(android.R.attr.dialogTitle, android.R.attr.dialogMessage,
                android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText,
                android.R.attr.dialogLayout, com.miroro.inhome.R.attr.dialogIcon,
                com.miroro.inhome.R.attr.dialogLayout, com.miroro.inhome.R.attr.dialogMessage,
                com.miroro.inhome.R.attr.dialogTitle, com.miroro.inhome.R.attr.negativeButtonText,
                com.miroro.inhome.R.attr.positiveButtonText)

        @JvmField
        val EDIT_TEXT_PREFERENCE = intArrayOf(com.miroro.inhome.R.attr.useSimpleSummaryProvider)

        @JvmField
        val LIST_PREFERENCE = intArrayOf(android.R.attr.entries, android.R.attr.entryValues,
                com.miroro.inhome.R.attr.entries, com.miroro.inhome.R.attr.entryValues,
                com.miroro.inhome.R.attr.useSimpleSummaryProvider)

        @JvmField
        val MULTI_SELECT_LIST_PREFERENCE = intArrayOf(android.R.attr.entries, android.R.attr.entryValues,
                com.miroro.inhome.R.attr.entries, com.miroro.inhome.R.attr.entryValues)

        @JvmField
        val PREFERENCE = intArrayOf(android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
                android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key,
                android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
                android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
                android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved,
                com.miroro.inhome.R.attr.allowDividerAbove, com.miroro.inhome.R.attr.allowDividerBelow,
                com.miroro.inhome.R.attr.defaultValue, com.miroro.inhome.R.attr.dependency,
                com.miroro.inhome.R.attr.enableCopying, com.miroro.inhome.R.attr.enabled,
                com.miroro.inhome.R.attr.fragment, co.evmeto.sdk.R.attr.icon,
                com.miroro.inhome.R.attr.iconSpaceReserved, com.miroro.inhome.R.attr.isPreferenceVisible,
                com.miroro.inhome.R.attr.key, co.evmeto.sdk.R.attr.layout, com.miroro.inhome.R.attr.order,
                com.miroro.inhome.R.attr.persistent, com.miroro.inhome.R.attr.selectable,
                com.miroro.inhome.R.attr.shouldDisableView, com.miroro.inhome.R.attr.singleLineTitle,
                com.miroro.inhome.R.attr.summary, co.evmeto.sdk.R.attr.title,
                com.miroro.inhome.R.attr.widgetLayout)

        @JvmField
        val PREFERENCE_GROUP = intArrayOf(android.R.attr.orderingFromXml,
                com.miroro.inhome.R.attr.initialExpandedChildrenCount, com.miroro.inhome.R.attr.orderingFromXml)

        @JvmField
        val PREFERENCE_IMAGE_VIEW = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight,
                com.miroro.inhome.R.attr.maxHeight, com.miroro.inhome.R.attr.maxWidth)

        @JvmField
        val SEEK_BAR_PREFERENCE = intArrayOf(android.R.attr.layout, android.R.attr.max,
                com.miroro.inhome.R.attr.adjustable, com.miroro.inhome.R.attr.min,
                com.miroro.inhome.R.attr.seekBarIncrement, com.miroro.inhome.R.attr.showSeekBarValue,
                com.miroro.inhome.R.attr.updatesContinuously)

        @JvmField
        val SWITCH_PREFERENCE = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
                com.miroro.inhome.R.attr.disableDependentsState, com.miroro.inhome.R.attr.summaryOff,
                com.miroro.inhome.R.attr.summaryOn, com.miroro.inhome.R.attr.switchTextOff,
                com.miroro.inhome.R.attr.switchTextOn)

        @JvmField
        val SWITCH_PREFERENCE_COMPAT = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
                com.miroro.inhome.R.attr.disableDependentsState, com.miroro.inhome.R.attr.summaryOff,
                com.miroro.inhome.R.attr.summaryOn, com.miroro.inhome.R.attr.switchTextOff,
                com.miroro.inhome.R.attr.switchTextOn)

        /**
         * Typed as ComponentFactory so it can be registered wherever a factory is expected; its
         * create builds a ComponentSet.
         */
        @JvmField
        val SERIALIZER_FACTORY: ComponentFactory<Any> = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmStatic
        fun copyWords(source: IntArray): IntArray {
            // The copy has the same length, so an empty source gives an empty array.
            val copy = IntArray(source.size)
            System.arraycopy(source, 0, copy, 0, source.size)
            return copy
        }

        @JvmStatic
        fun copyBytes(bytes: ByteArray?, offset: Int, length: Int): ByteArray? {
            // A null array or an offset past the end returns null. An offset equal to the size
            // returns an empty array.
            if (bytes != null && offset <= bytes.size) {
                // The copy is cut short at the end of the input. Example: 10 bytes, offset 8,
                // length 5 give count min(2, 5) = 2.
                val count = Math.min(bytes.size - offset, length)
                val copy = ByteArray(count)
                System.arraycopy(bytes, offset, copy, 0, count)
                return copy
            }
            return null
        }

        @JvmStatic
        fun Array<Any?>.resizedCopy(newSize: Int): Array<Any?> {
            // Arrays.copyOf pads the end with null when growing and drops trailing elements when
            // shrinking.
            return Arrays.copyOf(this, newSize)
        }

        @JvmStatic
        fun toCameraUnavailableException(compat: CameraAccessExceptionCompat): CameraUnavailableException {
            // Reasons 1 to 5 keep their value, 10001 becomes 6, and any other reason becomes 0.
            val errorCode = when (compat.reason) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                10001 -> 6
                else -> 0
            }
            return CameraUnavailableException(errorCode, compat)
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            // A context without a job never throws. A job that is no longer active, whether
            // cancelled or completed, throws its own CancellationException.
            val task = context[CancellableTask.Key]
            if (task != null && !task.isActive) {
                throw task.getCancellationException()
            }
        }

        // Compares every word so the time taken does not depend on where the arrays differ.
        @JvmStatic
        fun sameWords(first: IntArray, second: IntArray): Boolean {
            // Arrays of different lengths return at once, so only the word comparison runs in
            // uniform time. Two empty arrays compare equal.
            if (first.size != second.size) {
                return false
            }
            var equal = true
            for (index in first.size - 1 downTo 0) {
                // The non-short-circuit `and` keeps every word in the comparison after a mismatch
                // has already been found.
                equal = equal and (first[index] == second[index])
            }
            return equal
        }

        @JvmStatic
        fun classSimpleName(value: Any): String {
            return value.javaClass.simpleName
        }

        @JvmStatic
        fun hexAddress(value: Any): String {
            // This is the identity hash code in hex, not a memory address; toDebugString uses it
            // as the suffix after "@".
            return Integer.toHexString(System.identityHashCode(value))
        }

        @JvmStatic
        fun jvmErasureOf(classifier: KClassifier): KClass<*> {
            // A class is its own erasure. A type parameter is erased through its bounds, and any
            // other classifier kind throws.
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefers the first bound that is a class rather than an interface or annotation.
            val bound = upperBounds.firstOrNull {
                // A bound whose descriptor is not a ClassDescriptor, such as another type
                // parameter, is skipped here. It can still be chosen by the fallback and is then
                // erased recursively. Example: for T : Comparable<T>, Number the class Number wins
                // over the interface Comparable.
                val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                descriptor != null && descriptor.kind != ClassKind.INTERFACE &&
                        descriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()
            // With no bounds at all, the erasure is Any.
            return if (bound == null) Any::class else bound.jvmErasure()
        }

        @JvmStatic
        fun KType.jvmErasure(): KClass<*> {
            // A type with no classifier cannot be erased and throws rather than falling back to
            // Any.
            val classifier = classifier
                    ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
            return jvmErasureOf(classifier)
        }

        @JvmStatic
        fun RoomDatabase.queryDispatcher(): CoroutineDispatcher {
            val map = backingFieldMap
            // The dispatcher is built once per database and cached in Room's backingFieldMap under
            // this key, so later calls reuse the same instance.
            return map.getOrPut("QueryDispatcher") {
                ExecutorDispatchers.asDispatcher(queryExecutor)
            } as CoroutineDispatcher
        }

        @JvmStatic
        fun RoomDatabase.transactionDispatcher(): CoroutineDispatcher {
            val map = backingFieldMap
            // A separate key from the query dispatcher, so the two cached dispatchers never
            // replace each other.
            return map.getOrPut("TransactionDispatcher") {
                ExecutorDispatchers.asDispatcher(transactionExecutor)
            } as CoroutineDispatcher
        }

        @JvmStatic
        fun SerialDescriptor.descriptorHashCode(typeParams: Array<SerialDescriptor>): Int {
            // Combines the hashes in a fixed order: serial name, type parameters, element names,
            // then element kinds. Changing the order changes every hash.
            var result = serialName.hashCode()
            result = 31 * result + typeParams.contentHashCode()
            var remaining = elementsCount
            var namesHash = 1
            while (remaining > 0) {
                // elementsCount - remaining walks the indices upward. With 2 elements it visits
                // index 0 and then 1, and with none both partial hashes stay 1.
                val element = getElementDescriptor(elementsCount - remaining)
                remaining--
                namesHash = 31 * namesHash + element.serialName.hashCode()
            }
            remaining = elementsCount
            var kindsHash = 1
            while (remaining > 0) {
                val element = getElementDescriptor(elementsCount - remaining)
                remaining--
                kindsHash = 31 * kindsHash + element.kind.hashCode()
            }
            result = 31 * result + namesHash
            result = 31 * result + kindsHash
            return result
        }

        @JvmStatic
        fun isGetsocknameFailure(error: AssertionError): Boolean {
            // Both conditions must hold: the error needs a cause and a message containing the
            // text. A null message gives false.
            return error.cause != null && error.message?.contains("getsockname failed") == true
        }

        @JvmStatic
        fun ModelType.isBounded(): Boolean {
            // The type is unwrapped first, so a wrapped flexible type also counts as bounded.
            return unwrap() is BoundedModelType
        }

        @JvmStatic
        fun isUpperCaseAt(text: String, index: Int, asciiOnly: Boolean): Boolean {
            // An index outside the string throws StringIndexOutOfBoundsException.
            val c = text[index]
            // With asciiOnly only 'A' to 'Z' count. Without it Unicode rules apply, so 'É' counts
            // as upper case too.
            return if (asciiOnly) c in 'A'..'Z' else Character.isUpperCase(c)
        }

        /**
         * A flexible type gives its lower bound, a simple type gives itself, and any other
         * unwrapped form throws.
         */
        @JvmStatic
        fun ModelType.lowerBoundOf(): SingleModelType = when (val unwrapped = unwrap()) {
            is BoundedModelType -> unwrapped.lowerBound
            is SingleModelType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            // The product goes to its own 12-word buffer, so z may be the same array as x or y.
            val wide = IntArray(12)
            Int192Math.mul(x, y, wide)
            reduce(wide, z)
        }

        // Reduces a 12-word product into 6 words modulo FIELD_PRIME.
        @JvmStatic
        fun reduce(wide: IntArray, out: IntArray) {
            // wide holds twelve words least significant first. Each high word is masked to an
            // unsigned value in a Long so sums of several words cannot overflow.
            val w6 = wide[6].toLong() and 0xffffffffL
            val w7 = wide[7].toLong() and 0xffffffffL
            val w8 = wide[8].toLong() and 0xffffffffL
            val w9 = wide[9].toLong() and 0xffffffffL
            val w10 = wide[10].toLong() and 0xffffffffL
            val w11 = wide[11].toLong() and 0xffffffffL
            // The high half is folded into the low words in column sums: w6+w10 goes into word 0,
            // w7+w11 into 1, w6+w8+w10 into 2, w7+w9+w11 into 3, w8+w10 into 4, and w9+w11 into 5.
            val t0 = w10 + w6
            val t1 = w11 + w7
            val c0 = (wide[0].toLong() and 0xffffffffL) + t0 + 0L
            // Word 0 is held back rather than written, because the carry out of word 5 is added
            // into it once the pass is done.
            val low0 = c0.toInt()
            val c1 = (wide[1].toLong() and 0xffffffffL) + t1 + (c0 shr 32)
            out[1] = c1.toInt()
            val t2 = t0 + w8
            val t3 = t1 + w9
            val c2 = (wide[2].toLong() and 0xffffffffL) + t2 + (c1 shr 32)
            val c3 = (wide[3].toLong() and 0xffffffffL) + t3 + (c2 shr 32)
            out[3] = c3.toInt()
            // t2 - w6 leaves w8+w10 for word 4. The subtraction cannot go negative, since t2
            // includes w6.
            val c4 = (wide[4].toLong() and 0xffffffffL) + (t2 - w6) + (c3 shr 32)
            out[4] = c4.toInt()
            val c5 = (wide[5].toLong() and 0xffffffffL) + (t3 - w7) + (c4 shr 32)
            out[5] = c5.toInt()
            // The small carry out of the top column is folded back into words 0 and 2, the same
            // positions addModulusComplement touches.
            val carry = c5 shr 32
            var word2 = (c2 and 0xffffffffL) + carry
            val word0 = carry + (low0.toLong() and 0xffffffffL)
            out[0] = word0.toInt()
            val carry0 = word0 shr 32
            // A carry out of word 0 ripples into word 1 and then into the pending word 2.
            if (carry0 != 0L) {
                val word1 = carry0 + (0xffffffffL and out[1].toLong())
                out[1] = word1.toInt()
                word2 += word1 shr 32
            }
            out[2] = word2.toInt()
            // One final correction runs when word 2 overflowed and the increment from word 3
            // carried out of word 5, or when the result reached FIELD_PRIME. The short-circuit
            // runs the full gte check only when the top word is all ones.
            if (((word2 shr 32) != 0L && Nat.incAt(6, out, 3) != 0) ||
                    (out[5] == -1 && Int192Math.gte(out, FIELD_PRIME))) {
                addModulusComplement(out)
            }
        }

        /**
         * Folds a single overflow word into z by adding it at word 0 and again at word 2, then
         * applies the same final correction as reduce. A word of 0 skips the additions but still
         * checks the result against FIELD_PRIME.
         */
        @JvmStatic
        fun reduceWord(word: Int, z: IntArray) {
            val carry: Long
            if (word != 0) {
                val w = word.toLong() and 0xffffffffL
                val c0 = (z[0].toLong() and 0xffffffffL) + w + 0L
                z[0] = c0.toInt()
                var c = c0 shr 32
                if (c != 0L) {
                    // The carry out of word 0 must reach word 1 before word 2 is summed, or it
                    // would be lost.
                    val c1 = c + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    c = c1 shr 32
                }
                val c2 = (0xffffffffL and z[2].toLong()) + w + c
                z[2] = c2.toInt()
                carry = c2 shr 32
            } else {
                carry = 0L
            }
            if ((carry != 0L && Nat.incAt(6, z, 3) != 0) ||
                    (z[5] == -1 && Int192Math.gte(z, FIELD_PRIME))) {
                addModulusComplement(z)
            }
        }

        @JvmStatic
        fun String.removeSpaces(): String {
            // Only U+0020 spaces are removed; tabs and other whitespace stay.
            return replace(" ", "")
        }

        @JvmStatic
        fun Array<Any?>.resetAt(index: Int) {
            this[index] = null
        }

        @JvmStatic
        fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive, so equal bounds clear nothing.
            for (index in fromIndex until toIndex) {
                resetAt(index)
            }
        }

        @JvmStatic
        fun newTask(parent: CancellableTask? = null): CompletableTask {
            // The new job is a child of parent when one is given, so cancelling the parent cancels
            // it too.
            return TaskImpl(parent)
        }

        @JvmStatic
        fun toLockSource(source: LockSource2): LockSource = when (source.ordinal) {
            0 -> LockSource.UNKNOWN
            1 -> LockSource.MANUAL
            2 -> LockSource.BLE
            3 -> LockSource.HOME_KIT
            4 -> LockSource.CONSOLE
            5 -> LockSource.AUTO_LOCK
            6 -> LockSource.INTERNAL
            7 -> LockSource.APPROACH_TO_UNLOCK
            8 -> LockSource.NFC
            9 -> LockSource.WEAVE
            10 -> LockSource.TOUCH
            11 -> LockSource.SIDEWALK
            12 -> LockSource.RING
            13 -> LockSource.ALEXA
            14 -> LockSource.KEYPAD
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Output {
            // okio's socket timeout closes the socket when a write exceeds the deadline. That
            // unblocks the stream, which is why the raw sink is wrapped in timeout.sink.
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()
            val output = StreamOutput(outputStream, timeout)
            return timeout.sink(output)
        }

        @JvmStatic
        fun toLockSource2(source: LockSource): LockSource2 = when (source.ordinal) {
            0 -> LockSource2.Unknown
            1 -> LockSource2.Manual
            2 -> LockSource2.BLE
            3 -> LockSource2.HomeKit
            4 -> LockSource2.Console
            5 -> LockSource2.AutoLock
            6 -> LockSource2.Internal
            7 -> LockSource2.ApproachToUnlock
            8 -> LockSource2.NFC
            9 -> LockSource2.Weave
            10 -> LockSource2.Touch
            11 -> LockSource2.Sidewalk
            12 -> LockSource2.Ring
            13 -> LockSource2.Alexa
            14 -> LockSource2.Keypad
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.fileSink(append: Boolean = false): Output {
            // append false truncates an existing file. The plain Deadline sets no time limit on
            // writes.
            val stream = FileOutputStream(this, append)
            return StreamOutput(stream, Deadline())
        }

        @JvmStatic
        fun toLockAction(state: LockState3): LockAction2 = when (state.ordinal) {
            0 -> LockAction2.LOCK
            1 -> LockAction2.UNLOCK
            2 -> LockAction2.UNKNOWN
            else -> throw NoWhenBranchMatchedException()
        }

        /** The operation's source as the history names it: the two enums hold the same constants in order. */
        @JvmStatic
        fun toUnlockMethod(source: LockSource): UnlockMethod2 = UnlockMethod2.values()[source.ordinal]

        /** The bolt's result as the history names it: the two enums hold the same constants in order. */
        @JvmStatic
        fun toDfuResult(result: DeviceBinding): DfuResult2 = DfuResult2.values()[result.ordinal]

        @JvmStatic
        fun deviceLockAction(state: Account.Location.Device.LockState2): LockAction2 = when (state.ordinal) {
            0 -> LockAction2.UNLOCK
            1 -> LockAction2.LOCK
            2 -> LockAction2.UNKNOWN
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun InputStream.streamSource(): Input {
            // A plain Deadline is used, so reads have no time limit.
            return StreamInput(this, Deadline())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Input {
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val input = StreamInput(inputStream, timeout)
            // Reads are timed by the socket timeout, which closes the socket when a read exceeds
            // its deadline.
            return timeout.source(input)
        }

        @JvmStatic
        fun digestRepeatedly(holder: DigestHolder, input: ByteArray, rounds: Int): ByteArray {
            var bytes = input
            // The range 0..rounds is inclusive, so the input is hashed rounds + 1 times. Example:
            // rounds 2 gives three digests, each taken over the previous output.
            for (round in 0..rounds) {
                val digest = holder.digest.get() as MessageDigest?
                bytes = digest!!.digest(bytes)
            }
            return bytes
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            val wide = IntArray(12)
            Int192Math.square(x, wide)
            // Same flow as multiply, using Nat192's squaring; z may be the same array as x.
            reduce(wide, z)
        }

        @JvmStatic
        fun add(x: IntArray, y: IntArray, z: IntArray) {
            // Nat192.add returns the carry out of six words. One correction is enough when both
            // inputs are already below FIELD_PRIME, since their sum is then below twice the
            // modulus.
            if (Int192Math.add(x, y, z) != 0 || (z[5] == -1 && Int192Math.gte(z, FIELD_PRIME))) {
                addModulusComplement(z)
            }
        }

        @JvmStatic
        fun squareRepeated(x: IntArray, times: Int, z: IntArray) {
            val wide = IntArray(12)
            // The first squaring happens before the loop, so times of 0 or 1 still square once.
            // Example: times 3 squares once here and the loop runs for remaining 2 and 1, three
            // squarings in all.
            Int192Math.square(x, wide)
            reduce(wide, z)
            var remaining = times
            while (--remaining > 0) {
                Int192Math.square(z, wide)
                reduce(wide, z)
            }
        }

        @JvmStatic
        fun addModulusComplement(z: IntArray) {
            // Adds 1 at word 0 and 1 at word 2, with carries rippling upward. Callers run it as
            // the final correction after a result overflowed six words or reached FIELD_PRIME.
            val c0 = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c0.toInt()
            var c = c0 shr 32
            if (c != 0L) {
                val c1 = c + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                c = c1 shr 32
            }
            val c2 = (0xffffffffL and z[2].toLong()) + 1L + c
            z[2] = c2.toInt()
            if ((c2 shr 32) != 0L) {
                // The return value of incAt is ignored, so a carry out of word 5 is dropped.
                Nat.incAt(6, z, 3)
            }
        }

        @JvmStatic
        fun subtract(x: IntArray, y: IntArray, z: IntArray) {
            // Nat192.sub returns a nonzero borrow when y exceeded x. The words are then corrected
            // by subtracting 1 at word 0 and at word 2, mirroring addModulusComplement.
            if (Int192Math.sub(x, y, z) != 0) {
                val c0 = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = c0.toInt()
                // The arithmetic shift makes the borrow -1. Example: z[0] of 0 gives c0 of -1,
                // which stores 0xffffffff and passes -1 into word 1.
                var c = c0 shr 32
                if (c != 0L) {
                    val c1 = c + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    c = c1 shr 32
                }
                val c2 = (0xffffffffL and z[2].toLong()) - 1L + c
                z[2] = c2.toInt()
                if ((c2 shr 32) != 0L) {
                    Nat.decAt(6, z, 3)
                }
            }
        }

        @JvmStatic
        fun newArray(capacity: Int): Array<Any?> {
            // A negative capacity throws IllegalArgumentException with this message; zero gives an
            // empty array.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun toDebugString(continuation: Resumable<*>): String {
            // A dispatched continuation uses its own toString. Any other continuation gets its
            // string plus "@" and the hex identity hash, falling back to the class name when its
            // toString throws.
            return if (continuation is DispatchedResumable<*>) {
                continuation.toString()
            } else {
                runCatching { "$continuation@${hexAddress(continuation)}" }
                        .getOrElse { continuation.javaClass.name + "@" + hexAddress(continuation) }
            }
        }

        @JvmStatic
        fun ModelType.asBounded(): BoundedModelType {
            // A type that does not unwrap to a flexible type throws ClassCastException, so check
            // isBounded first.
            return unwrap() as BoundedModelType
        }

        @JvmStatic
        fun String.toAsciiLowerCase(): String {
            val builder = StringBuilder(length)
            for (c in this) {
                // Only 'A' to 'Z' change, so "ÀB" becomes "Àb".
                builder.append(if (c in 'A'..'Z') Character.toLowerCase(c) else c)
            }
            return builder.toString()
        }

        @JvmStatic
        fun Output.bufferOutput(): BufferedOutput {
            // The buffered wrapper owns the raw sink, so closing the wrapper closes it too.
            return BufferedOutputImpl(this)
        }

        @JvmStatic
        fun Input.bufferInput(): BufferedInput {
            // Closing the buffered wrapper closes the raw source too.
            return BufferedInputImpl(this)
        }

        @JvmStatic
        fun cancelTask(context: CoroutineContext, cause: CancellationException? = null) {
            // Does nothing when the context has no job; a null cause lets the job build its
            // default exception.
            context[CancellableTask.Key]?.cancel(cause)
        }

        @JvmStatic
        fun ModelType.upperBoundOf(): SingleModelType = when (val unwrapped = unwrap()) {
            is BoundedModelType -> unwrapped.upperBound
            is SingleModelType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun removeEach(set: MutableSet<Any?>, iterator: Iterator<*>): Boolean {
            var changed = false
            while (iterator.hasNext()) {
                // The non-short-circuit `or` makes sure every element is removed. The result is
                // true if any removal changed the set, and duplicates in the iterator are
                // harmless.
                changed = changed or set.remove(iterator.next())
            }
            return changed
        }

        @JvmStatic
        fun removeAll(set: MutableSet<Any?>, collection: Collection<*>): Boolean {
            // A null collection throws NullPointerException before any work starts.
            Objects.requireNonNull(collection)
            var elements: Collection<*> = collection
            if (elements is CountingCollection<*>) {
                // A counting collection is swapped for its distinct elements, so repeats are
                // removed once and the size check counts each element only once.
                elements = elements.elementSet()
            }
            // Walks the smaller set when the elements to remove form a larger set.
            if (elements is Set<*> && elements.size > set.size) {
                // Example: with 3 elements in set and 10 in elements, the 3 are walked and each is
                // tested with contains. Otherwise each element to remove is looked up in set.
                val iterator = set.iterator()
                var changed = false
                while (iterator.hasNext()) {
                    if (elements.contains(iterator.next())) {
                        iterator.remove()
                        changed = true
                    }
                }
                return changed
            }
            return removeEach(set, elements.iterator())
        }

        @JvmStatic
        fun String.capitalizeAscii(): String {
            // The empty string comes back unchanged.
            if (isEmpty()) {
                return this
            }
            val first = this[0]
            // Only a leading 'a' to 'z' is upper-cased: "abc" becomes "Abc", while "ébc" and "1bc"
            // stay as they are.
            if (first in 'a'..'z') {
                return Character.toUpperCase(first).toString() + substring(1)
            }
            return this
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            // Example: clamp(15, 0, 10) returns 10, and clamp(-3, 0, 10) returns 0.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }
    }
}
