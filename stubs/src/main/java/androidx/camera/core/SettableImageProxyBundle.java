// Stand-in for CameraX's SettableImageProxyBundle (camera-core before 1.3; the served camera-core 1.5.3
// no longer holds it): the bundle that CaptureProcessorPipeline's post-processing step
// (app.camera3.CameraActionRunnable's kind 3) fills. Each capture id's image is handed out once an
// image whose tag bundle gives that id under the bundle's key is added.
package androidx.camera.core;

import androidx.camera.core.impl.ImageProxyBundle;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettableImageProxyBundle implements ImageProxyBundle {
  private final List<Integer> mCaptureIdList;
  private final String mTagBundleKey;
  private final Map<Integer, ResolvableFuture<ImageProxy>> mFutures = new HashMap<>();

  public SettableImageProxyBundle(List<Integer> captureIds, String tagBundleKey) {
    mCaptureIdList = captureIds;
    mTagBundleKey = tagBundleKey;
    for (Integer captureId : captureIds) {
      mFutures.put(captureId, ResolvableFuture.create());
    }
  }

  public void addImageProxy(ImageProxy imageProxy) {
    Integer captureId = (Integer) imageProxy.getImageInfo().getTagBundle().getTag(mTagBundleKey);
    ((ResolvableFuture<ImageProxy>) getImageProxy(captureId)).set(imageProxy);
  }

  @Override
  public ListenableFuture<ImageProxy> getImageProxy(int captureId) {
    ResolvableFuture<ImageProxy> future = mFutures.get(captureId);
    if (future == null) {
      throw new IllegalArgumentException("ImageProxyBundle does not contain this id: " + captureId);
    }
    return future;
  }

  @Override
  public List<Integer> getCaptureIds() {
    return mCaptureIdList;
  }
}
