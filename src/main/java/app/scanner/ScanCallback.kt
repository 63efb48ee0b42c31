package app.scanner

import com.miroro.inhome.scanner.model.DocumentData
import com.miroro.inhome.scanner.model.DocumentReaderError

/** What a scanner reports: a document's dates, a QR code's text, or why a frame failed. */
interface ScanCallback {
    fun onDocumentScanned(data: DocumentData)

    fun onQrCodeScanned(code: String)

    fun onScanFailed(failure: DocumentReaderError.ScannerFailure)
}
