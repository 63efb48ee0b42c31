/*
 * Pulls two six-digit dates out of a machine-readable line found by ML Kit's Latin text
 * recogniser. Throttled frames from the base class go through processImage. Recognised text goes
 * to onText and errors go to onScanFailed, and the frame is closed on completion. onText scans
 * lines block by block and stops at the first line whose dates were handled.
 */
package app.scanner

import android.content.Context
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.miroro.inhome.scanner.model.DocumentData
import com.miroro.inhome.scanner.model.DocumentReaderError
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import frame.ImageFrame

class IdCardTextAnalyzer(context: Context, val callback: ScanCallback) :
    ImageAnalyzerBase(context) {
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * find may match from the middle of a line. For AB12345674XYZ8501017M3012315, group 1 is
     * 850101 and group 2 is 301231, which become from and to.
     */
    val idPattern =
        "[a-zA-Z0-9<]{9}[0-9][a-zA-Z<]{3}([0-9]{6})[0-9][a-zA-Z<]([0-9]{6}).*".toRegex()
    /**
     * Two-digit yy years are placed within 80 years before and 20 years after the current date, so
     * 85 and 30 can fall in different centuries.
     */
    val dateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())

    override fun processImage(image: ImageFrame) {
        recognizer.process(image)
            .addOnSuccessListener { result ->
                onText(result)
            }
            .addOnFailureListener { exception ->
                callback.onScanFailed(DocumentReaderError.ScannerFailure(cause = exception))
            }
            .addOnCompleteListener {
                closeImageProxy()
            }
    }

    fun onText(text: Text) {
        blocks@ for (block in text.textBlocks) {
            for (line in block.lines) {
                val value = line.text ?: ""
                val match = idPattern.find(value, 0) ?: continue
                try {
                    // unparsable dates keep scanning the following lines
                    val from = dateFormat.parse(match.groupValues[1]) ?: continue
                    val to = dateFormat.parse(match.groupValues[2]) ?: continue
                    callback.onDocumentScanned(DocumentData(from, to))
                } catch (e: ParseException) {
                    callback.onScanFailed(DocumentReaderError.ScannerFailure(cause = e))
                }
                // This is reached after either callback and ends both loops, so each frame yields
                // at most one result.
                break@blocks
            }
        }
    }
}
