// Stand-in for CameraX's CaptureProcessor (camera-core before 1.3; the served camera-core 1.5.3 no
// longer holds it): the processing step of CaptureProcessorPipeline's post-capture processor, the one
// member app.camera3.CameraActionRunnable's kind 3 calls.
package androidx.camera.core.impl;

public interface CaptureProcessor {
  void process(ImageProxyBundle bundle);
}
