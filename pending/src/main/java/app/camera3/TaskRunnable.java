package app.camera3;

import app.core.ya_2;

import databinding.CameraViewBinding;
import listeners.ModeToggleListener;
import util.ViewUtils;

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

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import bo.app.c2_2;
import bo.app.g3_2;
import bo.app.l3_2;

import com.appboy.Appboy;
import com.appboy.lrucache.AppboyLruImageLoader;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageImmersiveBaseView;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import lc.h$a;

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
        v.o_2.b_2 listListener = (v.o_2.b_2) target;
        TotalCaptureResult result = (TotalCaptureResult) payload;
        // Finished listeners are gathered first and removed after the loop, because removing from
        // the collection inside its own for-each loop would break the iteration.
        HashSet<v.o_2.c_2> finishedListeners = new HashSet<>();
        for (v.o_2.c_2 l : listListener.a) {
          // A listener returning true is dropped, while the others stay for the next result.
          if (l.a(result)) {
            finishedListeners.add(l);
          }
        }
        if (!finishedListeners.isEmpty()) {
          listListener.a.removeAll(finishedListeners);
        }
        break;
      case 1: 
        w.f_2.c_2 stateCallback = (w.f_2.c_2) target;
        CameraCaptureSession session = (CameraCaptureSession) payload;
        stateCallback.a.onConfigureFailed(session);
        break;
      case 2: 
        w.s_2.b_2 sessionCallback = (w.s_2.b_2) target;
        CameraDevice cameraDevice = (CameraDevice) payload;
        sessionCallback.a.onDisconnected(cameraDevice);
        break;
      case 3: 
        c0.d0_2.a_2 view_callback = (c0.d0_2.a_2) target;
        c0.d0_2.b_2 value = (c0.d0_2.b_2) payload;
        // Every path below sets the observer back to IDLE first, whether it starts the stream or
        // tears it down.
        PreviewView.StreamState streamState = PreviewView.StreamState.IDLE;
        // Nothing happens unless view_callback.a.get() returns true.
        if(view_callback.a.get()) {
          if(value.a()) {
            c0.g0_2.a_2 observer = view_callback.b;
            if (!value.a()) {
              throw new IllegalStateException("Result contains an error. Does not contain a value.");
            }
            Object stateValue = value.a_5;
            androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
            CameraInternal.State state = (CameraInternal.State) stateValue;
            // CLOSING, CLOSED, RELEASING and RELEASED go to the else branch, which cancels pending
            // work.
            if (state != CameraInternal.State.CLOSING && state != CameraInternal.State.CLOSED
                && state != CameraInternal.State.RELEASING
                && state != CameraInternal.State.RELEASED) {
              // Start the stream flow only once while the camera is opening or open.
              if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                  || state == CameraInternal.State.PENDING_OPEN) && !streamObserver.f) {
                c0.n_2 cameraInfo = streamObserver.a;
                streamObserver.a(streamState);
                ArrayList callbacks = new ArrayList<>();
                f0.d_2 future = f0.d_2.b(CallbackToFutureAdapter.getFuture(
                    new ya_2(streamObserver, cameraInfo, callbacks)))
                    .e(new k0.b_2(streamObserver), a.f0_2.L())
                    .d(new k0.c_2(streamObserver), a.f0_2.L());
                streamObserver.e = future;
                k0.d_2 futureCallback = new k0.d_2(streamObserver, callbacks, cameraInfo);
                Executor executor = a.f0_2.L();
                f0.f_2.d_2 callbackListener = new f0.f_2.d_2<>(future, futureCallback);
                // futureCallback runs on the same executor once the future chain completes.
                future.a_5.a(callbackListener, executor);
                // The f flag stops later OPENING or OPEN updates from starting a second chain
                // until a closing state clears it.
                streamObserver.f = true;
              }
            } else {
              streamObserver.a(streamState);
              if (streamObserver.f) {
                streamObserver.f = false;
                Future pending = streamObserver.e;
                if (pending != null) {
                  // cancel(false) stops pending work without interrupting a task already running.
                  pending.cancel(false);
                  streamObserver.e = null;
                }
              }
            }
          } else {
            // The error branch requires value.b to be non-null. It then cancels any pending future
            // and returns to IDLE.
            Objects.requireNonNull(value.b);
            androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) view_callback.b;
            Future pending = streamObserver.e;
            if (pending != null) {
              pending.cancel(false);
              streamObserver.e = null;
            }
            streamObserver.a(streamState);
          }
        }
        break;
      case 4:
        androidx.camera.view.d_2 surfaceView = (androidx.camera.view.d_2) target;
        SurfaceRequest surfaceRequest = (SurfaceRequest) payload;
        androidx.camera.view.d_2.b_2 surfaceRequestCallback = surfaceView.f;
        // a() runs before the new request, its size and a cleared d flag are stored.
        surfaceRequestCallback.a();
        surfaceRequestCallback.b = surfaceRequest;
        Size size = surfaceRequest.a_5;
        surfaceRequestCallback.a_5 = size;
        surfaceRequestCallback.d = false;
        // When b() returns false, the holder gets the requested fixed size, and the new surface is
        // awaited.
        if (!surfaceRequestCallback.b()) {
          b0.f0_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
          surfaceRequestCallback.this$0.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
        }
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
        final com.google.android.exoplayer2.source.hls.playlist.a_2.c_2 thisMediaPlaylistBundle = (com.google.android.exoplayer2.source.hls.playlist.a_2.c_2) target;
        Uri playlistRequestUri = (Uri) payload;
        // i is cleared before b(playlistRequestUri) runs.
        thisMediaPlaylistBundle.i = false;
        thisMediaPlaylistBundle.b(playlistRequestUri);
        break;
      case 10:
        final x8.o_2.a_2 eventDispatcher = (x8.o_2.a_2) target;
        String audioSessionId = (String) payload;
        eventDispatcher.b.a(audioSessionId);
        break;
      case 11:
        Runnable runnable = (Runnable) target;
        lc.h.b_2 completer = (lc.h.b_2) payload;
        // l(null) sits inside the try, so an Exception thrown by l itself is also passed to m(e).
        // Errors are not caught.
        try {
          runnable.run();
          ((h$a) completer).this$0.l(null);
        } catch (Exception e) {
          ((h$a) completer).this$0.m(e);
        }
        break;
      case 12:
        final rd.u_2 firebasePerfCryptoManager =
                (rd.u_2) target;
        Context context = (Context) payload;
        // The preferences are loaded only once. With a null context the field stays null so a
        // later call can still load it. Mode 0 is Context.MODE_PRIVATE.
        if (firebasePerfCryptoManager.a == null && context != null) {
          firebasePerfCryptoManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
        }
        break;
      case 13:
        final CameraViewActivity this$0 = (CameraViewActivity) target;
        final CameraViewBinding this_with = (CameraViewBinding) payload;

        this$0.prepareScanner();

        this_with.scannerView.setIdStrokeVisibility(false);
        if (this_with.scannerView.barcode != null) {
          TextView scanTypeText = this_with.scanTypeText;
          // The cast binds before the division. For example, if b is 300.7, (int) gives 300, 300 /
          // 2 is 150, and 150 + 24 is 174.
          int marginTop = (int) this_with.scannerView.getFocusViewDimen().b / 2 + 24;
          ViewUtils.setMarginTop(scanTypeText, marginTop);
          List list = a.u_2.H0(new View[]{
              this_with.scanTypeText,
              this_with.titleView,
              this_with.modeToggle,
              this_with.hintView,
              this_with.footerView
          });
          int len = list.size();
          for (int i = 0; i < len; i++) {
            View view = (View) list.get(i);
            a.u_2.m0(view, 500L);
          }
        }
        // The toggle listener is set whether or not a barcode is present.
        this_with.modeToggle.setOnCheckedChangeListener(new ModeToggleListener(this$0, this_with));
        break;
      default:
        no.nordicsemi.android.ble.z_2 rb = (no.nordicsemi.android.ble.z_2) target;
        BluetoothDevice device = (BluetoothDevice) payload;
        final Object callback = rb.n;
        // With no callback nothing happens. A Throwable from the callback is logged and not
        // rethrown, so run() still returns normally.
        if (callback != null) {
          try {
            ((hq.f_2) callback).a(device, 1, 1);
          } catch (final Throwable t) {
            Log.e("Request", "Exception in Value callback", t);
          }
        }
        break;
    }
  }
}
