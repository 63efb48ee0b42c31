// Stand-in for the ID-scanner SDK's set of recognizers a scan runs (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers;

public class RecognizerBundle {
    public final Recognizer[] f;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        f = recognizers;
    }
}
