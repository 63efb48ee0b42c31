// Stand-in for the ID-scanner SDK's OCR result (com.microblink, not served by Maven Central); the
// native engine that reads text is not here, so no result carries any.
package com.microblink.results.ocr;

public final class OcrResult {}
