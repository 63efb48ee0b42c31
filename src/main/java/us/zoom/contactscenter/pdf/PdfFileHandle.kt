package us.zoom.contactscenter.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

/** An open PDF file: its descriptor and the renderer over it. */
class PdfFileHandle(val path: String, val descriptor: ParcelFileDescriptor, val renderer: PdfRenderer)
