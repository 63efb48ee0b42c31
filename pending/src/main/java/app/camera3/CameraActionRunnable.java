package app.camera3;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.UseCaseAttachState;
import androidx.camera.core.s_2$b;
import androidx.camera.view.PreviewView$a;

import bo.app.b2_2;
import bo.app.p3_2;

import com.appboy.Appboy;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.miroro.inhome.lock.grocery_box.BoxAnimationHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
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
      case 0: final Object cameraImpl = target;
        final String useCaseSurface = (String) payload;
        invoke(cameraImpl, CAMERA_IMPL, "debugLog", new Class<?>[] {String.class, Throwable.class}, "Use case " + useCaseSurface + " INACTIVE", null);
        ((UseCaseAttachState) field(cameraImpl, CAMERA_IMPL, "mUseCaseAttachState")).setUseCaseInactive(useCaseSurface);
        invoke(cameraImpl, CAMERA_IMPL, "updateCaptureSessionConfig", new Class<?>[0]);
        break;
      case 1: final Object camera2CameraImpl = target;
        final List useCases = (List) payload;
        try {
          invoke(camera2CameraImpl, CAMERA_IMPL, "tryAttachUseCases", new Class<?>[] {Collection.class}, useCases);
        } finally {
          invoke(field(camera2CameraImpl, CAMERA_IMPL, "mCameraControlInternal"),
              "androidx.camera.camera2.internal.Camera2CameraControlImpl", "decrementUseCount", new Class<?>[0]);
        }
        break;
      case 2: final Object stateCallback = target;
        CameraCaptureSession session = (CameraCaptureSession) payload;
        ((CameraCaptureSession.StateCallback) field(stateCallback,
            "androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat$StateCallbackExecutorWrapper",
            "mWrappedCallback")).onClosed(session);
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
        final AudioRendererEventListener.EventDispatcher audioEventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
        String audioSessionId = (String) payload;
        ((AudioRendererEventListener) field(audioEventDispatcher, AudioRendererEventListener.EventDispatcher.class.getName(), "listener"))
            .onAudioDecoderReleased(audioSessionId);
        break;
      case 11:
        final Object sessionReference = target;
        Format format = (Format) payload;
        DefaultDrmSessionManager drmSessionManager = (DefaultDrmSessionManager) field(sessionReference, SESSION_REFERENCE, "this$0");
        // Returns without acquiring a session when prepareCallsCount is 0 or isReleased is already set.
        if ((Integer) field(drmSessionManager, DefaultDrmSessionManager.class.getName(), "prepareCallsCount") == 0
            || (Boolean) field(sessionReference, SESSION_REFERENCE, "isReleased")) {
          return;
        }
        Looper playbackLooper = (Looper) field(drmSessionManager, DefaultDrmSessionManager.class.getName(), "playbackLooper");
        Objects.requireNonNull(playbackLooper);
        Object drmSession = invoke(drmSessionManager, DefaultDrmSessionManager.class.getName(), "acquireSession",
            new Class<?>[] {Looper.class, DrmSessionEventListener.EventDispatcher.class, Format.class, boolean.class},
            playbackLooper, field(sessionReference, SESSION_REFERENCE, "eventDispatcher"), format, false);
        setField(sessionReference, SESSION_REFERENCE, "session", drmSession);
        // The session is stored in session before the reference is added to preacquiredSessionReferences.
        ((java.util.Set<Object>) field(drmSessionManager, DefaultDrmSessionManager.class.getName(), "preacquiredSessionReferences")).add(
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
        final VideoRendererEventListener.EventDispatcher videoEventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
        Exception error = (Exception) payload;
        ((VideoRendererEventListener) field(videoEventDispatcher, VideoRendererEventListener.EventDispatcher.class.getName(), "listener"))
            .onVideoCodecError(error);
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
        final TaskCompletionSource<String> firebaseInstanceIdResultTaskCompletionSource1 = (TaskCompletionSource<String>) payload;
        try {
          final String pendingIntent = firebaseMessaging.a();
          // s(...) is inside the try, so if s itself throws, r(...) is called as well.
          firebaseInstanceIdResultTaskCompletionSource1.setResult(pendingIntent);
        } catch (final Exception pendingOrExceptionIntent) {
          firebaseInstanceIdResultTaskCompletionSource1.setException(pendingOrExceptionIntent);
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

  private static final String CAMERA_IMPL = "androidx.camera.camera2.internal.Camera2CameraImpl";
  private static final String SESSION_REFERENCE = "com.google.android.exoplayer2.drm.DefaultDrmSessionManager$PreacquiredSessionReference";

  /** A served library's non-public field, read by its real name (README names each). */
  private static Object field(Object target, String owner, String name) {
    try {
      Field field = Class.forName(owner).getDeclaredField(name);
      field.setAccessible(true);
      return field.get(target);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sets a served library's non-public field by its real name (README names each). */
  private static void setField(Object target, String owner, String name, Object value) {
    try {
      Field field = Class.forName(owner).getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A served library's non-public method, called by its real name (README names each). */
  private static Object invoke(Object target, String owner, String name, Class<?>[] types, Object... args) {
    try {
      Method method = Class.forName(owner).getDeclaredMethod(name, types);
      method.setAccessible(true);
      return method.invoke(target, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
