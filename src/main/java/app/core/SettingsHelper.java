package app.core;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** A StringBuilder that starts with the given text, for the toString of generated classes. */
public final class SettingsHelper {
  private SettingsHelper() {}

  public static StringBuilder startBuilder(String start) {
    return new StringBuilder(start);
  }

  /** Fails the completer's future with CameraX's OperationCanceledException carrying the message. */
  public static void cancelFuture(String message, CallbackToFutureAdapter.Completer<?> completer) {
    completer.setException(new CameraControl.OperationCanceledException(message));
  }
}
