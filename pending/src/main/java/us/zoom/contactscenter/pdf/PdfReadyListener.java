package us.zoom.contactscenter.pdf;

import us.zoom.contactscenter.util.BaseListener;

/**
 * Passed to the active page fragment through activate.
 */
public interface PdfReadyListener extends BaseListener {
    void onReady();
}
