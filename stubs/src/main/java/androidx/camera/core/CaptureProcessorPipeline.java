// Stand-in for CameraX's CaptureProcessorPipeline (camera-core before 1.3; the served camera-core 1.5.3
// no longer holds it): the source image's info and the post-capture processor that its
// post-processing step, app.camera3.CameraActionRunnable's kind 3, reads and clears. Nothing in the
// build creates one.
package androidx.camera.core;

import androidx.camera.core.impl.CaptureProcessor;

public class CaptureProcessorPipeline {
  public ImageInfo mSourceImageInfo;
  public CaptureProcessor mPostCaptureProcessor;
}
