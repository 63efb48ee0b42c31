// Stand-in for the ID-scanner SDK's recognition process callback (com.microblink, not served by
// Maven Central): whether recognition is paused.
package com.microblink.recognition.callback;

public class BaseRecognitionProcessCallback {
    public boolean paused;

    public boolean isPaused() {
        return paused;
    }
}
