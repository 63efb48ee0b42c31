// Stand-in for the phone camera's still capture through Camera2 (the camera is a device this build
// cannot have; Robolectric opens a camera and its sessions but delivers no pictures): a capture
// request aimed at an ImageReader's surface hands the reader the picture the camera sees (set by
// see()) as its next JPEG image, through the reader's own image-available listener.
package standin.camera;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

public final class StillCapture {
  private static volatile String picture;

  private StillCapture() {}

  /** The camera sees the picture in that image file: each still capture takes it. */
  public static void see(String path) {
    picture = path;
  }

  @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
  public static class CaptureSession extends ShadowCameraCaptureSessionImpl {
    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
        throws CameraAccessException {
      String path = picture;
      for (Surface target : request.getTargets()) {
        if (path == null || !target.getClass().getName().endsWith("ShadowImageReader$FakeSurface")) continue;
        ShadowImageReader owner = ReflectionHelpers.getField(target, "this$0");
        ImageReader reader = ReflectionHelpers.getField(owner, "imageReader");
        try {
          ((Reader) Shadow.extract(reader)).frames.add(ImageFileFrame.open(path).getImage());
        } catch (IOException e) {
          continue;
        }
        // the frame is posted: the reader's listener hears of it as from the camera
        target.unlockCanvasAndPost(target.lockCanvas(null));
      }
      return super.capture(request, callback, handler);
    }

    /** The stand-in's captures are done as they are sent: none is left to abort. */
    @Implementation
    protected void abortCaptures() {}
  }

  @Implements(ImageReader.class)
  public static class Reader extends ShadowImageReader {
    @RealObject private ImageReader realReader;
    final ConcurrentLinkedQueue<Image> frames = new ConcurrentLinkedQueue<>();

    @Implementation
    protected Image acquireLatestImage() {
      Image frame = frames.poll();
      return frame != null ? frame : reflector(ReaderReflector.class, realReader).acquireLatestImage();
    }
  }

  @ForType(ImageReader.class)
  interface ReaderReflector {
    @Direct
    Image acquireLatestImage();
  }
}
