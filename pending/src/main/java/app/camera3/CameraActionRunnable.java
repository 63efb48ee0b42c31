package app.camera3;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Looper;
import android.util.Size;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.s_2$b;
import androidx.camera.view.PreviewView$a;

import bo.app.b2_2;
import bo.app.p3_2;

import com.appboy.Appboy;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.miroro.inhome.lock.grocery_box.BoxAnimationHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lc.h$a;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code taskType}.
 */
public final class CameraActionRunnable implements Runnable {
  public final Object target;
  public final Object payload;
  public final int taskType;

  public CameraActionRunnable(Object target, Object payload, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // Any taskType not listed, including values above 17, takes the default branch.
    switch (this.taskType) {
      case 0: final Camera2CameraImpl cameraImpl = (Camera2CameraImpl) target;
        final String useCaseSurface = (String) payload;
        cameraImpl.p( "Use case " + useCaseSurface + " INACTIVE", null);
        cameraImpl.a_5.f(useCaseSurface);
        cameraImpl.F();
        break;
      case 1: final Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) target;
        final List useCases = (List) payload;
        try {
          camera2CameraImpl.C(useCases);
        } finally {
          camera2CameraImpl.h.h();
        }
        break;
      case 2: final w.f_2.c_2 stateCallback = (w.f_2.c_2) target;
        CameraCaptureSession session = (CameraCaptureSession) payload;
        stateCallback.a.onClosed(session);
        break;
      case 3: final b0.o_2 captureProcessor = (b0.o_2) target;
        final androidx.camera.core.p_2 imageProcessed = (androidx.camera.core.p_2) payload;
        final Size size = new Size(imageProcessed.getWidth(), imageProcessed.getHeight());
        // f must be set on entry. It is read to build the result and then cleared, so a second run
        // on the same processor fails here.
        Objects.requireNonNull(captureProcessor.f);
        // Only the first key of the bundle is used. An empty key set makes next() throw, and a
        // missing value makes the Integer unboxing throw.
        String tagBundleKey = (String) captureProcessor.f.a().b().iterator().next();
        int captureStageId = (Integer) captureProcessor.f.a().a(tagBundleKey);
        final b0.k0_2 processed = new b0.k0_2(imageProcessed, size, captureProcessor.f);
        captureProcessor.f = null;
        final b0.l0_2 request = new b0.l0_2(
                Collections.singletonList(captureStageId), tagBundleKey);
        request.c(processed);
        captureProcessor.b.a(request);
        break;
      case 4: s_2$b useCaseCallback = (s_2$b) target;
        c0.z_2.a_2 callback = (c0.z_2.a_2) payload;
            callback.b(useCaseCallback.this$0);
        break;
      case 5: final PreviewView$a listener = (PreviewView$a) target;
        SurfaceRequest request1 = (SurfaceRequest) payload;
        listener.this$0.h.e(request1);
        break;
      case 6:
        p3_2.b((p3_2) target, (b2_2) payload);
        break;
      case 7:
        Appboy.m((Appboy) target, (Activity) payload);
        break;
      case 8:
        Appboy.t((Appboy) target, (String) payload);
        break;
      case 9:
        Appboy.H((Appboy) target, (Context) payload);
        break;
      case 10:
        final com.google.android.exoplayer2.audio.b_2.a_2 audioEventDispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
        String audioSessionId = (String) payload;
        audioEventDispatcher.b.g(audioSessionId);
        break;
      case 11:
        final DefaultDrmSessionManager.d_2 sessionReference = (DefaultDrmSessionManager.d_2) target;
        com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) payload;
        DefaultDrmSessionManager drmSessionManager = sessionReference.this$0;
        // Returns without acquiring a session when p is 0 or c is already set.
        if (drmSessionManager.p == 0 || sessionReference.c) {
          return;
        }
        Looper playbackLooper = drmSessionManager.t;
        Objects.requireNonNull(playbackLooper);
        sessionReference.b = drmSessionManager.f(playbackLooper,
                sessionReference.a, format, false);
        // The session is stored in b before the reference is added to n.
        sessionReference.this$0.n.add(
                sessionReference);
        break;
      case 12:
        final com.google.android.exoplayer2.drm.b_2.a_2 pendingEvent = (com.google.android.exoplayer2.drm.b_2.a_2) target;
        com.google.android.exoplayer2.drm.b_2 dispatchRunnable = (com.google.android.exoplayer2.drm.b_2) payload;
        dispatchRunnable.H(pendingEvent.a, pendingEvent.b);
        break;
      case 13:
        a.q_2.F(target);
        // This case always ends with a NullPointerException, after the call above returns.
        throw null;
      case 14:
        final x8.o_2.a_2 videoEventDispatcher = (x8.o_2.a_2) target;
        Exception error = (Exception) payload;
        videoEventDispatcher.b.o(error);
        break;
      case 15:
        Runnable runnable = (Runnable) target;
        lc.h.b_2 completer = (lc.h.b_2) payload;
        // Only a failure reaches the completer, through m(e). A normal return reports nothing.
        try {
          runnable.run();
        } catch (Exception e) {
          ((h$a) completer).this$0.m(e);
        }
        break;
      case 16:
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        final ka.h firebaseInstanceIdResultTaskCompletionSource1 = (ka.h) payload;
        try {
          final String pendingIntent = firebaseMessaging.a();
          // s(...) is inside the try, so if s itself throws, r(...) is called as well.
          firebaseInstanceIdResultTaskCompletionSource1.a.s(pendingIntent);
        } catch (final Exception pendingOrExceptionIntent) {
          firebaseInstanceIdResultTaskCompletionSource1.a.r(pendingOrExceptionIntent);
        }
        break;
      case 17:
        final AppStartTrace trace = (AppStartTrace) target;
        final com.google.firebase.perf.v1.i_2.b_2 appStartExtension = (com.google.firebase.perf.v1.i_2.b_2) payload;
        // The built extension is always sent with FOREGROUND_BACKGROUND.
        trace.b.d((com.google.firebase.perf.v1.i_2) appStartExtension.build(),
            ApplicationProcessState.FOREGROUND_BACKGROUND);
        break;
      default:
        BoxAnimationHelper.startTimer((BoxAnimationHelper) target,
            (wj.h) payload);
        break;
    }
  }
}
