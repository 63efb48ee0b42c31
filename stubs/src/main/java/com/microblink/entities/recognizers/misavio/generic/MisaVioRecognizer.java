// Stand-in for the ID-scanner SDK's ID-document recognizer (com.microblink, not served by Maven
// Central). The native engine that reads documents is not here: its result stays empty.
package com.microblink.entities.recognizers.misavio.generic;

import com.microblink.entities.recognizers.Recognizer;

public class MisaVioRecognizer extends Recognizer<MisaVioRecognizer.Result> {
    /** The document's result. */
    public static class Result extends Recognizer.Result {}

    public MisaVioRecognizer() {
        super(new Result());
    }
}
