package app.core;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** A StringBuilder that starts with the given text, for the toString of generated classes. */
public final class SettingsHelper {
  private SettingsHelper() {}

  /** A lock protocol error's message: the hidden texts around the step's name and the failure. */
  public static String appendErrorDetails(long head, StringBuilder builder, String step, long middle, Throwable failure, long tail) {
    return builder.append(StringDecoder.decode(head)).append(step).append(StringDecoder.decode(middle))
        .append(failure).append(StringDecoder.decode(tail)).toString();
  }

  public static StringBuilder startBuilder(String start) {
    return new StringBuilder(start);
  }

  /** Fails the completer's future with CameraX's OperationCanceledException carrying the message. */
  public static void cancelFuture(String message, CallbackToFutureAdapter.Completer<?> completer) {
    completer.setException(new CameraControl.OperationCanceledException(message));
  }
}
