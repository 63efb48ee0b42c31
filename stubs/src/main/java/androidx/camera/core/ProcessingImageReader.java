// Stand-in for CameraX's ProcessingImageReader (camera-core before 1.3; the served camera-core 1.5.3
// no longer holds it): the lock and the close completer that the tree's merged MultiAdapter sets when
// the reader's close future is created, and the incoming-image step the merged DispatchHandler runs.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ProcessingImageReader {
  public final Object mLock = new Object();
  public CallbackToFutureAdapter.Completer<Void> mCloseCompleter;

  /** Takes the reader's next image; no capture processing stands behind it here, so it is closed. */
  public void imageIncoming(ImageReaderProxy reader) {
    ImageProxy image = reader.acquireNextImage();
    if (image != null) {
      image.close();
    }
  }
}
