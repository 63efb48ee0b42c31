/*
 * Receiver for HTTP/2 stream events: header blocks with or without an end-of-stream flag, DATA
 * given as a source with a byte length and end flag, and stream resets with an error code.
 */
package app.http2

import app.delivery.util.AppUtils
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource as DataSource2

interface FrameListener {

    companion object {
        /**
         * Built once with the companion, so every use of DEFAULT shares a single AppUtils
         * instance.
         */
        val DEFAULT: FrameListener = AppUtils()
    }

    fun onHeadersWithFlag(streamId: Int, headerBlock: MutableList<Header>, inFinished: Boolean): Boolean

    fun onHeaders(streamId: Int, headerBlock: MutableList<Header>): Boolean

    fun onData(streamId: Int, source: DataSource2, length: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: ErrorCode)
}
