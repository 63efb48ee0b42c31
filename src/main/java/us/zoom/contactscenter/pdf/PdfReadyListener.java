/*
 * Callback with no arguments, signaled when a PDF is ready.
 */
package us.zoom.contactscenter.pdf;

import us.zoom.contactscenter.util.IListener;

public interface PdfReadyListener extends IListener {
    void onPdfReady();
}
