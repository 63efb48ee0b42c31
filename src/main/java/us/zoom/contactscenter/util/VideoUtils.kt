package us.zoom.contactscenter.util

import android.media.MediaMetadataRetriever
import android.net.Uri
import us.zoom.contactscenter.ZoomCCInterface

/** What the picker shows of a video. */
object VideoUtils {
    /** The video's length in milliseconds; 0 when it can't be read. */
    @JvmStatic
    fun getVideoDuration(uri: Uri): Long {
        val context = ZoomCCInterface.getApplication() ?: return 0
        val retriever = MediaMetadataRetriever()
        return try {
            if (uri.scheme == null) retriever.setDataSource(uri.path) else retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }
}
