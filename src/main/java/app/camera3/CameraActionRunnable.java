/*
 * Bundles a target, a payload and an integer selector into a Runnable whose run() casts both to
 * the types the chosen case expects and performs one action. Cases 0 to 5 drive CameraX camera2
 * internals, 10 to 14 forward ExoPlayer renderer and DRM events, 15 to 17 run Firebase scheduling,
 * token and start-trace work, and any other selector starts the grocery-box timer. Private
 * classes, fields and methods are named as strings passed to Members, so they are resolved when
 * run() executes. A target or payload of the wrong type for its selector throws ClassCastException
 * at that point.
 */
package app.camera3;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.CaptureProcessorPipeline;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.SettableImageProxyBundle;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.UseCaseAttachState;
import androidx.camera.view.PreviewView;

import app.core.Members;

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

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lockbinding.GroceryBoxBinding;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code taskType}.
 */
public final class CameraActionRunnable implements Runnable {
  /**
   * The object the selected case acts on; its required type depends on taskType.
   */
  public final Object target;
  /**
   * Second argument for the selected case, cast to whatever that case needs.
   */
  public final Object payload;
  /**
   * Selector for run(); any value outside 0 to 17, negatives included, falls to the default case.
   */
  public final int taskType;

  /**
   * Nothing is checked here, so mismatched target and payload types only surface when run() is
   * called.
   */
  public CameraActionRunnable(Object target, Object payload, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.taskType) {
      // The surface name is logged, marked inactive in the attach state, and only then is the
      // session config recalculated, so the update sees the new inactive state.
      case 0: final Object cameraImpl = target;
        final String useCaseSurface = (String) payload;
        // The Class array selects the (String, Throwable) overload of debugLog; null is passed as
        // the Throwable.
        Members.call(Members.type(CAMERA_IMPL), cameraImpl, "debugLog", new Class<?>[] {String.class, Throwable.class}, "Use case " + useCaseSurface + " INACTIVE", null);
        ((UseCaseAttachState) Members.get(Members.type(CAMERA_IMPL), cameraImpl, "mUseCaseAttachState")).setUseCaseInactive(useCaseSurface);
        Members.call(Members.type(CAMERA_IMPL), cameraImpl, "updateCaptureSessionConfig", new Class<?>[0]);
        break;
      case 1: final Object camera2CameraImpl = target;
        final List useCases = (List) payload;
        try {
          Members.call(Members.type(CAMERA_IMPL), camera2CameraImpl, "tryAttachUseCases", new Class<?>[] {Collection.class}, useCases);
        } finally {
          // Being in finally, the use count is decremented whether tryAttachUseCases returns or
          // throws.
          Members.call(Members.type("androidx.camera.camera2.internal.Camera2CameraControlImpl"),
              Members.get(Members.type(CAMERA_IMPL), camera2CameraImpl, "mCameraControlInternal"), "decrementUseCount", new Class<?>[0]);
        }
        break;
      case 2: final Object stateCallback = target;
        // The wrapper's own executor hop is skipped: onClosed goes straight to the callback stored
        // in mWrappedCallback.
        CameraCaptureSession session = (CameraCaptureSession) payload;
        ((CameraCaptureSession.StateCallback) Members.get(Members.type(
            "androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat$StateCallbackExecutorWrapper"),
            stateCallback, "mWrappedCallback")).onClosed(session);
        break;
      case 3: final CaptureProcessorPipeline captureProcessor = (CaptureProcessorPipeline) target;
        final ImageProxy imageProcessed = (ImageProxy) payload;
        // The result keeps the processed image's dimensions, not those of the source image.
        final Size size = new Size(imageProcessed.getWidth(), imageProcessed.getHeight());
        // mSourceImageInfo must be set on entry. It is read to build the result and then cleared, so
        // a second run on the same processor fails here.
        Objects.requireNonNull(captureProcessor.mSourceImageInfo);
        // Only the first key of the source tag bundle is used; an empty bundle makes next() throw
        // NoSuchElementException.
        String tagBundleKey = captureProcessor.mSourceImageInfo.getTagBundle().listKeys().iterator().next();
        // The tag under that key must be an Integer. For example, key k mapping to 5 gives a
        // bundle expecting stage id 5 under key k.
        int captureStageId = (Integer) captureProcessor.mSourceImageInfo.getTagBundle().getTag(tagBundleKey);
        // The processed pixels are paired with the source image info, captured here before the
        // field is cleared.
        final SettableImageProxy processed = new SettableImageProxy(imageProcessed, size, captureProcessor.mSourceImageInfo);
        captureProcessor.mSourceImageInfo = null;
        // The bundle expects exactly one stage id, and the single image added next fills it.
        final SettableImageProxyBundle request = new SettableImageProxyBundle(
                Collections.singletonList(captureStageId), tagBundleKey);
        request.addImageProxy(processed);
        captureProcessor.mPostCaptureProcessor.process(request);
        break;
      case 4: final Object useCaseCallback = target;
        ImageReaderProxy.OnImageAvailableListener callback = (ImageReaderProxy.OnImageAvailableListener) payload;
            // The listener receives the target's enclosing instance, read from this$0, as the
            // reader.
            callback.onImageAvailable((ImageReaderProxy) Members.reach(useCaseCallback, "this$0"));
        break;
      case 5: final Object listener = target;
        SurfaceRequest request1 = (SurfaceRequest) payload;
        ((PreviewView) Members.reach(listener, "this$0")).getSurfaceProvider().onSurfaceRequested(request1);
        break;
      // Cases 6 to 9 only pass target and payload to static methods on the target's class.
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
        ((AudioRendererEventListener) Members.get(AudioRendererEventListener.EventDispatcher.class, audioEventDispatcher, "listener"))
            .onAudioDecoderReleased(audioSessionId);
        break;
      case 11:
        final Object sessionReference = target;
        Format format = (Format) payload;
        // The manager is the reference's enclosing instance, read from this$0.
        DefaultDrmSessionManager drmSessionManager = (DefaultDrmSessionManager) Members.get(Members.type(SESSION_REFERENCE), sessionReference, "this$0");
        // Returns without acquiring a session when prepareCallsCount is 0 or isReleased is already set.
        if ((Integer) Members.get(DefaultDrmSessionManager.class, drmSessionManager, "prepareCallsCount") == 0
            || (Boolean) Members.get(Members.type(SESSION_REFERENCE), sessionReference, "isReleased")) {
          return;
        }
        // The playback looper must already be set; a null here throws NullPointerException before
        // any session is acquired.
        Looper playbackLooper = (Looper) Members.get(DefaultDrmSessionManager.class, drmSessionManager, "playbackLooper");
        Objects.requireNonNull(playbackLooper);
        // The session is acquired with the reference's own event dispatcher, the payload format
        // and false as the final flag.
        Object drmSession = Members.call(DefaultDrmSessionManager.class, drmSessionManager, "acquireSession",
            new Class<?>[] {Looper.class, DrmSessionEventListener.EventDispatcher.class, Format.class, boolean.class},
            playbackLooper, Members.get(Members.type(SESSION_REFERENCE), sessionReference, "eventDispatcher"), format, false);
        Members.set(Members.type(SESSION_REFERENCE), sessionReference, "session", drmSession);
        // The session is stored in session before the reference is added to preacquiredSessionReferences.
        ((java.util.Set<Object>) Members.get(DefaultDrmSessionManager.class, drmSessionManager, "preacquiredSessionReferences")).add(
                sessionReference);
        break;
      case 12:
        final DrmSessionEventListener.EventDispatcher pendingEvent = (DrmSessionEventListener.EventDispatcher) target;
        DrmSessionEventListener dispatchRunnable = (DrmSessionEventListener) payload;
        com.google.android.exoplayer2.drm.b_2.H(dispatchRunnable, pendingEvent.windowIndex, pendingEvent.mediaPeriodId);
        break;
      case 13:
        a.q_2.F(target);
        throw null;
      case 14:
        // The payload exception goes to onVideoCodecError on the dispatcher's private listener.
        final VideoRendererEventListener.EventDispatcher videoEventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
        Exception error = (Exception) payload;
        ((VideoRendererEventListener) Members.get(VideoRendererEventListener.EventDispatcher.class, videoEventDispatcher, "listener"))
            .onVideoCodecError(error);
        break;
      case 15:
        Runnable runnable = (Runnable) target;
        // Firebase's DelegatingScheduledFuture's completer (a package-private interface).
        Object completer = payload;
        // Only a failure reaches the completer, through setException(e). A normal return reports nothing.
        try {
          runnable.run();
        } catch (Exception e) {
          // Errors are not caught and leave run() without reaching the completer.
          Members.reach(completer, "setException", e);
        }
        break;
      case 16:
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        final TaskCompletionSource<String> firebaseInstanceIdResultTaskCompletionSource1 = (TaskCompletionSource<String>) payload;
        try {
          final String pendingIntent = (String) Members.call(FirebaseMessaging.class, firebaseMessaging, "blockingGetToken", new Class<?>[0]);
          // setResult(...) is inside the try, so if it throws, setException(...) is called as well.
          firebaseInstanceIdResultTaskCompletionSource1.setResult(pendingIntent);
        } catch (final Exception pendingOrExceptionIntent) {
          // Any Exception from the token call completes the task with that exception; Errors are
          // not caught.
          firebaseInstanceIdResultTaskCompletionSource1.setException(pendingOrExceptionIntent);
        }
        break;
      case 17:
        final AppStartTrace trace = (AppStartTrace) target;
        final com.google.firebase.perf.v1.i_2.b_2 appStartExtension = (com.google.firebase.perf.v1.i_2.b_2) payload;
        // build() runs when this case runs, so the message reflects the builder's state at that
        // moment.
        trace.b.d((com.google.firebase.perf.v1.i_2) appStartExtension.build(),
            ApplicationProcessState.FOREGROUND_BACKGROUND);
        break;
      // Every selector not matched above lands here and starts the box timer with the payload
      // binding.
      default:
        BoxAnimationHelper.startTimer((BoxAnimationHelper) target,
            (GroceryBoxBinding) payload);
        break;
    }
  }

  /**
   * Passed to Members.type, so it must match the library's fully qualified class name exactly.
   */
  private static final String CAMERA_IMPL = "androidx.camera.camera2.internal.Camera2CameraImpl";
  /**
   * The $ separates the nested class name from its enclosing DefaultDrmSessionManager.
   */
  private static final String SESSION_REFERENCE = "com.google.android.exoplayer2.drm.DefaultDrmSessionManager$PreacquiredSessionReference";
}
