package app.scanner

import android.content.Context
import com.google.mlkit.vision.text.internal.TextRecognizerImpl
import java.text.SimpleDateFormat
import java.util.Locale
import aa.a7_2
import re.h
import frame.a_2
import wk.ScanCallback
import app.text.b_2
import ye.f_2

class IdCardTextAnalyzer(context: Context, private val callback: ScanCallback) :
    ImageAnalyzerBase(context) {
    /**
     * The recognizer is created once at construction, and every analyzed frame reuses it.
     */
    private val recognizer: b_2 = h.c()
        .a(f_2::class.java)
        .let { component ->
            TextRecognizerImpl(
                component.a,
                component.b.a.get(),
                a7_2.a("play-services-mlkit-text-recognition")
            )
        }

    private val idPattern =
        "[a-zA-Z0-9<]{9}[0-9][a-zA-Z<]{3}([0-9]{6})[0-9][a-zA-Z<]([0-9]{6}).*".toRegex()
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())

    /**
     * Results and errors go straight to the callback. The frame is closed in the last chained
     * handler.
     */
    override fun processImage(image: a_2) {
        recognizer.j(image)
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
