// Stand-in for ML Kit's TextRecognizer. No served package reads text from an image in plain Java,
// so every frame completes with a Text that holds no blocks.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import frame.ImageFrame;
import java.util.Collections;

public final class TextRecognizer {
  TextRecognizer() {}

  public Task<Text> process(ImageFrame image) {
    return Tasks.forResult(new Text(Collections.<Text.TextBlock>emptyList()));
  }
}
