package audio

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy
import java.nio.channels.FileChannel
import us.zoom.sdk.ZoomVideoSDKAudioRawData
import us.zoom.sdk.ZoomVideoSDKDelegate

/**
 * Records the call's raw audio into files of the app's cache, one channel per source ("mixed" for
 * the mixed audio): the delegate, once added to the SDK, opens a source's channel when its first
 * data arrives; the caller closes the channels and removes the delegate when the session is left.
 */
class AudioRawDataUtil(private val context: Context) {
    val fileChannelMap: MutableMap<String, FileChannel?> = HashMap()

    /** Only onMixedAudioRawDataReceived is heard; every other callback of the SDK is ignored. */
    val delegate: ZoomVideoSDKDelegate = Proxy.newProxyInstance(
        ZoomVideoSDKDelegate::class.java.classLoader,
        arrayOf(ZoomVideoSDKDelegate::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "onMixedAudioRawDataReceived" -> {
                (args?.get(0) as? ZoomVideoSDKAudioRawData)?.buffer?.let { channel("mixed")?.write(it) }
                null
            }
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "AudioRawDataUtil.delegate"
            else -> null
        }
    } as ZoomVideoSDKDelegate

    private fun channel(source: String): FileChannel? =
        fileChannelMap.getOrPut(source) { FileOutputStream(File(context.cacheDir, "audio-$source.pcm")).channel }
}
