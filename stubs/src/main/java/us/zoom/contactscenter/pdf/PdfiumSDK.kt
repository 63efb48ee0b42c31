// Stand-in for the video SDK's PDFium library (native, not in the tree): it only has to be
// initialised and destroyed around open documents. The pages themselves are drawn by the
// platform's PdfRenderer in us.zoom.contactscenter.pdf.PdfDocument.
package us.zoom.contactscenter.pdf

object PdfiumSDK {
    var initialized = false
        private set

    @JvmStatic
    fun initLibrary() {
        initialized = true
    }

    @JvmStatic
    fun destroyLibrary() {
        initialized = false
    }
}
