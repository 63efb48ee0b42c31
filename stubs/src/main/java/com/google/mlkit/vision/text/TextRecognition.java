// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (its recogniser runs inside
// Play services, which this build lacks).
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
  private TextRecognition() {}

  public static TextRecognizer getClient(TextRecognizerOptions options) {
    return new TextRecognizer();
  }
}
