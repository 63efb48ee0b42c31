/*
 * Callback for handing an OcrTextResult to its receiver.
 */
package app.ocr;

public interface ResultListener {

    void onResult(OcrTextResult ocrTextResult);

}
