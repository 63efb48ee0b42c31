/*
 * Base for CameraX analyzers: it throttles frames, turns each accepted frame into an ImageFrame
 * and leaves recognition to processImage. analyze stores the proxy, then either preprocesses it or
 * closes it at once; a subclass closes it later through closeImageProxy when its asynchronous work
 * ends. Every frame has to be closed one way or the other, because the analysis stream delivers no
 * further frames until the current one is released. JPEG frames are decoded and rotated into a
 * bitmap, while YUV_420_888 frames are wrapped together with their rotation.
 */
package app.scanner

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.common.internal.Preconditions
import java.nio.Buffer
import frame.ImageFrame

abstract class ImageAnalyzerBase(context: Context) : ImageAnalysis.Analyzer {
    private var currentImageProxy: ImageProxy? = null
    private var lastAnalyzedTime = 0L
    private val minAnalysisIntervalMs = 1000L // 1 second
    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    protected abstract fun processImage(frame: ImageFrame)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        currentImageProxy = imageProxy
        val currentTime = System.currentTimeMillis()
        // lastAnalyzedTime starts at 0, so the first frame always passes. With later frames at 400
        // and 1000 ms after it, the 400 ms frame is closed unanalysed and the 1000 ms one is
        // processed.
        if (currentTime - lastAnalyzedTime >= minAnalysisIntervalMs) {
            lastAnalyzedTime = currentTime
            // A proxy without a backing Image cannot be analysed, so it is closed here instead of
            // by a subclass.
            imageProxy.image?.let { mediaImage ->
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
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

    fun closeImageProxy(): Unit? = currentImageProxy?.close()

    // Builds the input image from a camera frame, as InputImage.fromMediaImage does.
    private fun preprocess(mediaImage: Image, rotationDegrees: Int): ImageFrame {
        val startTime = SystemClock.elapsedRealtime()
        // Preconditions.checkArgument throws IllegalArgumentException, so any other rotation or
        // pixel format fails before a frame reaches processImage.
        Preconditions.checkArgument(
            rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270,
            "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
        )
        Preconditions.checkArgument(
            mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now"
        )
        val planes = mediaImage.planes
        val imageByteSize: Int
        val inputImage: ImageFrame
        if (mediaImage.format == ImageFormat.JPEG) {
            imageByteSize = mediaImage.planes[0].buffer.limit()
            Preconditions.checkArgument(mediaImage.format == ImageFormat.JPEG, "Only JPEG and YUV_420_888 are supported now")
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            (buffer as Buffer).rewind()
            val size = buffer.remaining()
            val bytes = ByteArray(size)
            buffer.get(bytes)
            val bitmap = rotate(
                BitmapFactory.decodeByteArray(bytes, 0, size),
                rotationDegrees,
                mediaImage.width,
                mediaImage.height
            )
            // The bitmap is already upright, so 0 is passed here where the YUV branch passes
            // rotationDegrees.
            inputImage = ImageFrame(bitmap, 0)
        } else {
            // Each plane is rewound so its buffer is read from the start.
            for (plane in planes) {
                if (plane.buffer != null) {
                    (plane.buffer as Buffer).rewind()
                }
            }
            inputImage = ImageFrame(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)
            imageByteSize = mediaImage.planes[0].buffer.limit() * 3 / 2
        }
        return inputImage
    }

    // Turns a decoded JPEG upright, as ML Kit's bitmap helper does before wrapping it.
    private fun rotate(bitmap: Bitmap, rotationDegrees: Int, width: Int, height: Int): Bitmap {
        // createBitmap with a rotation matrix sizes the result to the rotated bounds, so a 640x480
        // frame turned 90 degrees becomes 480x640.
        if (rotationDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
