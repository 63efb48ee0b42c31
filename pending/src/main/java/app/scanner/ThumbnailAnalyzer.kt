package app.scanner

import android.content.Context
import te.b_2
import te.c_2
import te.d_2
import frame.a_2
import wk.ScanCallback

class ThumbnailAnalyzer(
    context: Context,
    private val callback: ScanCallback
) : ImageAnalyzerBase(context) {
    /**
     * This is built once and reused for every analyzed frame.
     */
    private val task: b_2 = d_2.a(c_2(256, null))

    /**
     * Success and failure both go to the same callback. The frame is closed in the last chained
     * handler.
     */
    override fun processImage(image: a_2) {
        task.j(image)
            .g { result ->
                callback.onSuccess(result)
            }
            .e { exception ->
                callback.onFailure(exception)
            }
            .c {
                closeImageProxy()
            }
    }
}
