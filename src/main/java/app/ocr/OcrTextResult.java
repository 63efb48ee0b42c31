/*
 * Holds an OCR result together with its text and the point coordinates given to the
 * PointsContainer base.
 */
package app.ocr;

import com.microblink.results.ocr.OcrResult;

import geometry.PointsContainer;

public final class OcrTextResult extends PointsContainer {

    public OcrResult ocrResult;
    public String text;

    public OcrTextResult(OcrResult ocrResult, String text, float[] points) {
        super(points);
        this.ocrResult = ocrResult;
        this.text = text;
    }

}
