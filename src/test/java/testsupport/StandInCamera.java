package testsupport;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.camera.core.ImageAnalysis;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.scan2.CameraController;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import standin.camera.ImageFileFrame;
import standin.camera.StillCapture;

/**
 * The device's back camera for the host: CameraX finds it (so the app's CameraController binds its
 * preview and analysis), and show() hands a frame holding an image file to the analyzer the app
 * set on its ImageAnalysis, on the executor it gave, as the camera's next frame.
 */
public final class StandInCamera {
  private StandInCamera() {}

  /** Lists a back camera (id "0") with the outputs CameraX asks for, and the camera features. */
  public static void install(Context context) {
    CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics set = Shadow.extract(camera);
    set.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
    set.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    set.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
        CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
    set.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
        new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
    // the HAL's formats: 0x21 JPEG (blob), 0x22 preview (implementation defined), 0x23 YUV_420_888;
    // the small size fits a preview on the host's small screen
    StreamConfigurationMapBuilder outputs = StreamConfigurationMapBuilder.newBuilder();
    for (Size size : new Size[] {new Size(1280, 960), new Size(320, 240)}) {
      outputs.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
    }
    set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build());
    ShadowCameraManager cameras = Shadow.extract(context.getSystemService(CameraManager.class));
    cameras.addCamera("0", camera);
    ShadowPackageManager features = Shadow.extract(context.getPackageManager());
    features.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    features.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
  }

  /**
   * Gives the picture in path as a frame to each analysis the screen's camera controllers set; on a
   * screen with none but a camera preview surface (Camera2), the surface is made, as the device does
   * once the screen shows, and the camera sees the picture (StillCapture) for its still captures.
   */
  public static int show(Activity activity, String path) throws Exception {
    int analyzers = 0;
    for (CameraController controller : controllers(activity)) {
      ImageAnalysis analysis = ReflectionHelpers.getField(controller, "imageAnalysis");
      // a camera gives frames only to an analysis bound to it
      if (analysis == null || analysis.getCamera() == null) continue;
      Object subscription = ReflectionHelpers.getField(analysis, "mImageAnalysisAbstractAnalyzer");
      ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(subscription, "mSubscribedAnalyzer");
      Executor executor = ReflectionHelpers.getField(subscription, "mUserExecutor");
      if (analyzer == null) continue;
      ImageFileFrame frame = ImageFileFrame.open(path);
      executor.execute(() -> analyzer.analyze(frame));
      analyzers++;
    }
    if (analyzers > 0) return analyzers;
    for (SurfaceView view : surfaces(activity.getWindow().getDecorView(), new ArrayList<>())) {
      StillCapture.see(path);
      ShadowSurfaceView.FakeSurfaceHolder holder = Shadow.<ShadowSurfaceView>extract(view).getFakeSurfaceHolder();
      for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
      analyzers++;
    }
    return analyzers;
  }

  private static List<CameraController> controllers(Activity activity) throws IllegalAccessException {
    List<Object> holders = new ArrayList<>();
    holders.add(activity);
    if (activity instanceof FragmentActivity) {
      collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), holders);
    }
    List<CameraController> found = new ArrayList<>();
    for (Object holder : holders) {
      for (Class<?> type = holder.getClass(); type != null; type = type.getSuperclass()) {
        for (Field field : type.getDeclaredFields()) {
          if (CameraController.class.isAssignableFrom(field.getType())) {
            field.setAccessible(true);
            Object value = field.get(holder);
            if (value != null) found.add((CameraController) value);
          }
        }
      }
    }
    return found;
  }

  private static List<SurfaceView> surfaces(View view, List<SurfaceView> out) {
    if (view instanceof SurfaceView && view.isShown()) out.add((SurfaceView) view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i), out);
    }
    return out;
  }

  private static void collect(List<Fragment> fragments, List<Object> out) {
    for (Fragment fragment : fragments) {
      out.add(fragment);
      if (fragment.isAdded()) collect(fragment.getChildFragmentManager().getFragments(), out);
    }
  }
}
