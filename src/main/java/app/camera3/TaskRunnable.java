package app.camera3;

import app.core.Members;
import app.core.FadeInKt;

import databinding.CameraViewBinding;
import listeners.ModeToggleListener;
import views.ViewUtils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import bo.app.c2_2;
import bo.app.g3_2;
import bo.app.l3_2;

import com.appboy.Appboy;
import com.appboy.lrucache.AppboyLruImageLoader;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageImmersiveBaseView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import no.nordicsemi.android.ble.callback.PhyCallback;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code taskType}.
 */
public final class TaskRunnable implements Runnable {
  public final Object target;
  public final Object payload;
  public final int taskType;

  /**
   * Nothing is checked here; target and payload are cast to the types their taskType expects only
   * when run() executes, so a mismatched pair fails then with a ClassCastException.
   */
  public TaskRunnable(Object target, Object payload, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    // Each case casts target and payload to its own types. Any taskType not listed, including
    // negatives and values above 13, takes the default branch.
    switch (taskType) {
      case 0: 
        // camera2's package-private CameraControlSessionCallback and its result listeners.
        Set<Camera2CameraControlImpl.CaptureResultListener> listListener =
            (Set<Camera2CameraControlImpl.CaptureResultListener>) Members.reach(target, "mResultListeners");
        TotalCaptureResult result = (TotalCaptureResult) payload;
        // Finished listeners are gathered first and removed after the loop, because removing from
        // the collection inside its own for-each loop would break the iteration.
        HashSet<Camera2CameraControlImpl.CaptureResultListener> finishedListeners = new HashSet<>();
        for (Camera2CameraControlImpl.CaptureResultListener l : listListener) {
          // A listener returning true is dropped, while the others stay for the next result.
          if (l.onCaptureResult(result)) {
            finishedListeners.add(l);
          }
        }
        if (!finishedListeners.isEmpty()) {
          listListener.removeAll(finishedListeners);
        }
        break;
      case 1: 
        // camera2's package-private session state callback wrapper and the callback it wraps.
        CameraCaptureSession.StateCallback stateCallback =
            (CameraCaptureSession.StateCallback) Members.reach(target, "mWrappedCallback");
        CameraCaptureSession session = (CameraCaptureSession) payload;
        stateCallback.onConfigureFailed(session);
        break;
      case 2: 
        // camera2's package-private device state callback wrapper and the callback it wraps.
        CameraDevice.StateCallback sessionCallback =
            (CameraDevice.StateCallback) Members.reach(target, "mWrappedCallback");
        CameraDevice cameraDevice = (CameraDevice) payload;
        sessionCallback.onDisconnected(cameraDevice);
        break;
      case 3: 
        // The camera state observable's adapter (its mActive flag and mObserver) hands a result
        // to the preview stream observer, camera-view's package-private PreviewStreamStateObserver,
        // whose onNewData/onError R8 had inlined here.
        LiveDataObservable.Result value = (LiveDataObservable.Result) payload;
        // Nothing happens unless the adapter is still active.
        if (((AtomicBoolean) Members.reach(target, "mActive")).get()) {
          Observable.Observer observer = (Observable.Observer) Members.reach(target, "mObserver");
          if (value.completedSuccessfully()) {
            observer.onNewData(value.getValue());
          } else {
            // The error branch requires an error.
            observer.onError(Objects.requireNonNull(value.getError()));
          }
        }
        break;
      case 4:
        // camera-view's package-private SurfaceViewImplementation hands the request to its
        // surface callback's setSurfaceRequest, which R8 had inlined here; this request has no
        // listener for a surface no longer in use.
        SurfaceRequest surfaceRequest = (SurfaceRequest) payload;
        Members.reach(Members.reach(target, "mSurfaceRequestCallback"), "setSurfaceRequest", surfaceRequest, null);
        break;
      case 5:
        l3_2.l((l3_2) target, (g3_2) payload);
        break;
      case 6:
        Appboy.g((Appboy) target, (c2_2) payload);
        break;
      case 7:
        AppboyLruImageLoader.c_2.a((AppboyLruImageLoader.c_2) target, (Bitmap) payload);
        break;
      case 8:
        AppboyInAppMessageImmersiveBaseView.a((AppboyInAppMessageImmersiveBaseView) target,
            (View) payload);
        break;
      case 9:
        // The HLS playlist tracker's private MediaPlaylistBundle.
        final Object thisMediaPlaylistBundle = target;
        Uri playlistRequestUri = (Uri) payload;
        // loadPending is cleared before loadPlaylistImmediately(playlistRequestUri) runs.
        Members.reach(thisMediaPlaylistBundle, "loadPending", false);
        Members.reach(thisMediaPlaylistBundle, "loadPlaylistImmediately", playlistRequestUri);
        break;
      case 10:
        final VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
        String audioSessionId = (String) payload;
        ((VideoRendererEventListener) Members.reach(eventDispatcher, "listener")).onVideoDecoderReleased(audioSessionId);
        break;
      case 11:
        Runnable runnable = (Runnable) target;
        // Firebase's DelegatingScheduledFuture's completer (a package-private interface).
        Object completer = payload;
        // set(null) sits inside the try, so an Exception thrown by set itself is also passed to
        // setException(e). Errors are not caught.
        try {
          runnable.run();
          Members.reach(completer, "set", (Object) null);
        } catch (Exception e) {
          Members.reach(completer, "setException", e);
        }
        break;
      case 12:
        final DeviceCacheManager firebasePerfCryptoManager =
                (DeviceCacheManager) target;
        Context context = (Context) payload;
        // The preferences are loaded only once. With a null context the field stays null so a
        // later call can still load it. Mode 0 is Context.MODE_PRIVATE.
        if (firebasePerfCryptoManager.sharedPref == null && context != null) {
          firebasePerfCryptoManager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
        }
        break;
      case 13:
        final CameraViewActivity this$0 = (CameraViewActivity) target;
        final CameraViewBinding this_with = (CameraViewBinding) payload;

        this$0.prepareScanner();

        this_with.scannerView.setIdStrokeVisibility(false);
        if (this_with.scannerView.focusViewDimen != null) {
          TextView scanTypeText = this_with.scanTypeText;
          // The cast binds before the division. For example, if b is 300.7, (int) gives 300, 300 /
          // 2 is 150, and 150 + 24 is 174.
          int marginTop = (int) this_with.scannerView.getFocusViewDimen().getBottom() / 2 + 24;
          ViewUtils.setTopMargin(scanTypeText, marginTop);
          List list = CollectionsKt.listOf(new View[]{
              this_with.scanTypeText,
              this_with.titleView,
              this_with.modeToggle,
              this_with.hintView,
              this_with.footerView
          });
          int len = list.size();
          for (int i = 0; i < len; i++) {
            View view = (View) list.get(i);
            FadeInKt.fadeInView(view, 500L);
          }
        }
        // The toggle listener is set whether or not a barcode is present.
        this_with.modeToggle.setOnCheckedChangeListener(new ModeToggleListener(this$0, this_with));
        break;
      default:
        // Nordic BLE's PhyRequest and its value callback.
        BluetoothDevice device = (BluetoothDevice) payload;
        final Object callback = Members.reach(target, "valueCallback");
        // With no callback nothing happens. A Throwable from the callback is logged and not
        // rethrown, so run() still returns normally.
        if (callback != null) {
          try {
            ((PhyCallback) callback).onPhyChanged(device, 1, 1);
          } catch (final Throwable t) {
            Log.e("Request", "Exception in Value callback", t);
          }
        }
        break;
    }
  }
}
