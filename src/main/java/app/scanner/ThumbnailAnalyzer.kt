/*
 * Scans throttled camera frames for barcodes of format code 256 and passes each barcode's raw text
 * to the callback's onQrCodeScanned. processImage runs an ML Kit scanner built for that one
 * format. Results go to onBarcodes and errors go to onScanFailed, and the frame is closed once the
 * task completes.
 */
package app.scanner

import android.content.Context
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.miroro.inhome.scanner.model.DocumentReaderError
import frame.ImageFrame
import java.text.ParseException

class ThumbnailAnalyzer(
    context: Context,
    val callback: ScanCallback
) : ImageAnalyzerBase(context) {
    private val task: BarcodeScanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(256).build())

    override fun processImage(image: ImageFrame) {
        task.process(image)
            .addOnSuccessListener { result ->
                onBarcodes(result)
            }
            .addOnFailureListener { exception ->
                callback.onScanFailed(DocumentReaderError.ScannerFailure(cause = exception))
            }
            .addOnCompleteListener {
                closeImageProxy()
            }
    }

    fun onBarcodes(barcodes: List<Barcode>) {
                if (!barcodes.isEmpty()) {
                    // Every barcode in the list is handled, so one frame can trigger several
                    // callbacks, unlike the date analyzers, which stop at their first result.
                    barcodes.forEach { barcode ->
                        // zero and values above 4096 count as an unknown format
                        val format =
                            when (val type = barcode.format) {
                                // Format 256 passes through unchanged and is reported, while 0
                                // maps to -1 and falls through the when below without any
                                // callback.
                                0 -> {
                                    -1
                                }

                                in Int.MIN_VALUE..4096 -> {
                                    type
                                }

                                else -> {
                                    -1
                                }
                            }

                        when (format) {
                            256 -> {
                                try {
                                    // A barcode without a raw value is still reported rather than
                                    // skipped, and a ParseException thrown by the callback is
                                    // turned into a scan failure.
                                    callback.onQrCodeScanned(barcode.rawValue ?: "")
                                } catch (e: ParseException) {
                                    callback.onScanFailed(DocumentReaderError.ScannerFailure(cause = e))
                                }
                            }
                        }
                    }
                }
    }
}
