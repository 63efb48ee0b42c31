/*
 * Opens a local PDF read-only as a descriptor plus a renderer, and later closes both through the
 * handle it returned.
 */
package us.zoom.contactscenter.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/** Opens PDF files from local paths for rendering, and closes them. */
class PdfFileLoader {
    fun open(path: String): PdfFileHandle {
        val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = try {
            PdfRenderer(descriptor)
        } catch (e: Throwable) {
            // If the renderer can't be built, the descriptor is closed before rethrowing, so a
            // failed open holds nothing.
            descriptor.close()
            throw e
        }
        return PdfFileHandle(path, descriptor, renderer)
    }

    fun close(handle: PdfFileHandle) {
        handle.renderer.close()
        handle.descriptor.close()
    }
}
