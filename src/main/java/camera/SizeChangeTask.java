package camera;

/**
 * Runnable that forwards a size change to the camera view's listener.
 */
public class SizeChangeTask implements Runnable {
  public final CameraEventHandler outer;
  public final int width;
  public final int height;

  public SizeChangeTask(CameraEventHandler eventHandler, int width, int height) {
    this.outer = eventHandler;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    // The listener is read when the task runs, not when it was posted; null skips it.
    if (outer.view.e != null) {
      outer.view.e.onSizeChanged(width, height);
    }
  }
}
