// Stand-in for ML Kit text recognition's options type (text-recognition is not served by Maven
// Central; see README): app.support.AppSupport's text-element mapper takes one and reads nothing.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
