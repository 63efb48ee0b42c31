// Stand-in for an unidentified R8-renamed library class (camera2's package-private
// Camera2CameraImpl.c_2, a class nested one level in it); candidates: Camera2CameraImpl's
// CameraAvailability (onOpenAvailable) and CameraConfigureAvailable (onConfigureAvailable);
// nothing in the build creates or posts it. androidx.activity.e_2's kind 2 runs its step a.
package androidx.camera.camera2.internal;

public abstract class Camera2CameraImpl$c_2 {
  public abstract void a();
}
