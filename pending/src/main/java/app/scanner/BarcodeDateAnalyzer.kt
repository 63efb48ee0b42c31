package app.scanner

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import te.b_2
import te.c_2
import te.d_2
import frame.a_2
import wk.ScanCallback

class BarcodeDateAnalyzer(
    context: Context,
    private val callback: ScanCallback
) : ImageAnalyzerBase(context) {
    private val dateFormat = SimpleDateFormat("MMddyyyy", Locale.getDefault())
    /**
     * This is built once per analyzer and reused for every analyzed frame.
     */
    private val task: b_2 =
        d_2.a(c_2(2048, null))

    /**
     * This runs only for frames that passed the interval check. Closing the frame is left to the
     * last chained handler.
     */
    override fun processImage(
        image: a_2
    ) {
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
