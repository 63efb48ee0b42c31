/*
 * Reads birth and expiry dates from driver-licence barcodes in throttled camera frames. The base
 * class hands each accepted frame to processImage, which runs an ML Kit scanner limited to format
 * code 2048. Results go to onBarcodes and errors to the callback's onScanFailed. Once the task
 * completes either way, the frame is closed, so the camera can deliver the next one.
 */
package app.scanner

import android.content.Context
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.miroro.inhome.scanner.model.DocumentData
import com.miroro.inhome.scanner.model.DocumentReaderError
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import frame.ImageFrame

class BarcodeDateAnalyzer(
    context: Context,
    val callback: ScanCallback
) : ImageAnalyzerBase(context) {
    /**
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls over
     * into the next year instead of raising ParseException.
     */
    val dateFormat = SimpleDateFormat("MMddyyyy", Locale.getDefault())
    private val task: BarcodeScanner =
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(2048).build())

    override fun processImage(
        image: ImageFrame
    ) {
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

    fun onBarcodes(list: List<Barcode>) {
        // Only the first barcode carrying both dates (or failing to parse) is reported.
        for (barcode in list) {
            val license = barcode.driverLicense ?: continue
            val simpleDateFormat = dateFormat
            try {
                // A missing date skips to the next barcode without reporting anything; the break
                // below is reached only after a callback has fired.
                val parse = (if (license.birthDate != null) simpleDateFormat.parse(license.birthDate) else null) ?: continue
                val date2 = (if (license.expiryDate != null) simpleDateFormat.parse(license.expiryDate) else null) ?: continue
                callback.onDocumentScanned(DocumentData(parse, date2))
            } catch (e: ParseException) {
                callback.onScanFailed(DocumentReaderError.ScannerFailure(cause = e))
            }
            break
        }
    }
}
