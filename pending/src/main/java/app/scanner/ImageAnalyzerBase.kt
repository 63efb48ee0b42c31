package app.scanner

import app.core.mc_2
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import androidx.camera.core.i_2
import androidx.camera.core.p_2
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.mlkit_vision_common.zzff
import com.google.android.gms.internal.mlkit_vision_common.zzfk
import com.google.android.gms.internal.mlkit_vision_common.zzfp
import j9.j_2
import java.nio.Buffer
import java.util.concurrent.TimeUnit
import frame.a_2
import we.c_2
import app.pipeline.a6_2
import app.pipeline.b6_2
import app.pipeline.c4_2
import app.pipeline.d4_2
import app.pipeline.q5_2
import app.pipeline.t5_2
import app.pipeline.v5_2

/**
 * At most one frame per interval is analyzed. Skipped frames are closed at once, and analyzed
 * frames stay open until the subclass calls closeImageProxy.
 */
abstract class ImageAnalyzerBase(context: Context) : i_2.a_2 {
    /**
     * Each new frame overwrites this, so closeImageProxy always acts on the most recently received
     * frame.
     */
    private var currentImageProxy: p_2? = null
    private var lastAnalyzedTime = 0L
    private val minAnalysisIntervalMs = 1000L // 1 second
    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    protected abstract fun processImage(frame: a_2)

    @SuppressLint("UnsafeOptInUsageError")
    override fun a(imageProxy: p_2) {
        currentImageProxy = imageProxy
        // Wall-clock timing: with the last analysis at 10000, a frame at 10999 is skipped and one
        // at 11000 is analyzed.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAnalyzedTime >= minAnalysisIntervalMs) {
            lastAnalyzedTime = currentTime
            // A proxy without a media image is closed without processing.
            imageProxy.a1()?.let { mediaImage ->
                val rotationDegrees = imageProxy.L0().b()
                processImage(
                    preprocess(
                        mediaImage,
                        rotationDegrees
                    )
                )
            } ?: run {
                closeImageProxy()
            }
        } else {
            closeImageProxy()
        }
    }

    /**
     * Returns null when no frame has been received yet.
     */
    fun closeImageProxy(): Unit? = currentImageProxy?.close()

    // Builds the input image from a camera frame and logs its details for ML Kit.
    private fun preprocess(mediaImage: Image, rotationDegrees: Int): a_2 {
        val startTime = SystemClock.elapsedRealtime()
        j_2.b(
            rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270,
            "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
        )
        j_2.b(
            mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now"
        )
        val planes = mediaImage.planes
        val imageByteSize: Int
        val inputImage: a_2
        if (mediaImage.format == ImageFormat.JPEG) {
            imageByteSize = mediaImage.planes[0].buffer.limit()
            j_2.b(mediaImage.format == ImageFormat.JPEG, "Only JPEG and YUV_420_888 are supported now")
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            (buffer as Buffer).rewind()
            val size = buffer.remaining()
            val bytes = ByteArray(size)
            buffer.get(bytes)
            val bitmap = c_2.d(
                BitmapFactory.decodeByteArray(bytes, 0, size),
                rotationDegrees,
                mediaImage.width,
                mediaImage.height
            )
            // The frame gets rotation 0 because rotationDegrees was already passed into the bitmap
            // step above.
            inputImage = a_2(bitmap, 0)
        } else {
            // Each plane is rewound so later readers start at byte 0.
            for (plane in planes) {
                if (plane.buffer != null) {
                    (plane.buffer as Buffer).rewind()
                }
            }
            inputImage = a_2(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)
            // A 4:2:0 estimate is the luma size times 1.5. For example, a luma limit of 307200
            // gives 460800, and any row padding in limit is counted too.
            imageByteSize = mediaImage.planes[0].buffer.limit() * 3 / 2
        }
        val format = mediaImage.format
        val height = mediaImage.height
        val width = mediaImage.width
        // Both blocks lock the same class monitor; Java monitors are reentrant, so the nested
        // block cannot deadlock, and b6_2.a is created only once.
        val logger = synchronized(b6_2::class.java) {
            val enableFirelog: Boolean? = true
            val priority = Priority.VERY_LOW
            val firelogEventType: Int? = 0
            val enableClearcut: Boolean? = b6_2.b.contains("vision-common")
            var missing = ""
            if (enableClearcut == null) {
                missing += " enableClearcut"
            }
            if (enableFirelog == null) {
                missing += " enableFirelog"
            }
            if (firelogEventType == null) {
                missing += " firelogEventType"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            val options = q5_2("vision-common", enableClearcut!!, true, priority, firelogEventType!!)
            synchronized(b6_2::class.java) {
                if (b6_2.a == null) {
                    b6_2.a = a6_2()
                }
                b6_2.a.b(options) as v5_2
            }
        }
        // This covers only input construction and the logger lookup; logging below is not counted.
        val latencyMs = SystemClock.elapsedRealtime() - startTime
        val event = zzfp.INPUT_IMAGE_CONSTRUCTION
        val now = SystemClock.elapsedRealtime()
        // Image details are logged at most once every 30 seconds.
        if (logger.h.get(event) == null || now - logger.h.get(event)!! > TimeUnit.SECONDS.toMillis(30L)) {
            logger.h.put(event, now)
            val imageInfo = c4_2()
            // JPEG has no case here, so JPEG frames are logged as UNKNOWN_FORMAT.
            imageInfo.c = when (format) {
                -1 -> zzff.BITMAP
                ImageFormat.YUV_420_888 -> zzff.YUV_420_888
                ImageFormat.YV12 -> zzff.YV12
                ImageFormat.NV16 -> zzff.NV16
                ImageFormat.NV21 -> zzff.NV21
                else -> zzff.UNKNOWN_FORMAT
            }
            imageInfo.b = zzfk.ANDROID_MEDIA_IMAGE
            // The masks clear the sign bit so no logged field is negative. For example, -1 becomes
            // 2147483647.
            imageInfo.d = imageByteSize and 0x7fffffff
            imageInfo.f = height and 0x7fffffff
            imageInfo.e = width and 0x7fffffff
            imageInfo.a = latencyMs and 0x7fffffffffffffffL
            imageInfo.g = rotationDegrees and 0x7fffffff
            val details = d4_2(imageInfo)
            val logEvent = j5.c_2()
            logEvent.c = details
            com.google.mlkit.common.sdkinternal.a_2.c().execute(t5_2(logger, mc_2(logEvent), event))
        }
        return inputImage
    }
}
