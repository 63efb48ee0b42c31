/*
 * A single object that serves three callback roles, and the interface method called picks the
 * role. As a CameraX Resolver it attaches a still-capture callback to a capture builder. As an
 * ExoPlayer ListenerSet event it forwards one analytics event chosen by kind. As a BiPredicate it
 * decides whether a failed device call is retried. first and second hold the payload for that role
 * and are cast on every call, so constructing with the wrong types fails later with
 * ClassCastException.
 */
package app.core;

import app.core.SessionController;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.reactivex.rxjava3.functions.BiPredicate;

public final class EventDispatcher implements BiPredicate, CallbackToFutureAdapter.Resolver, com.google.android.exoplayer2.util.ListenerSet.Event {
    // Selects which listener event invoke() forwards
    public final int kind;
    /**
     * Holds the EventTime for invoke, the capture pipeline for attachCompleter, and the Endpoint
     * for test.
     */
    public final Object first;
    /**
     * Holds the event payload for invoke, a CaptureConfig.Builder for attachCompleter, and the
     * FirmwareSession for test.
     */
    public final Object second;

    public EventDispatcher(Object first, Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // CameraX's Camera2CapturePipeline.Pipeline (package-private) and its anonymous capture
        // callback that completes this future: reached by reflection.
        final Object pipeline = this.first;
        final androidx.camera.core.impl.CaptureConfig.Builder builder = (androidx.camera.core.impl.CaptureConfig.Builder) this.second;
        builder.addCameraCaptureCallback(stillCaptureCallback(pipeline, completer));
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future it
        // creates.
        return "submitStillCapture";
    }

    /** The pipeline's anonymous CameraCaptureCallback (Pipeline$2) for one still capture. */
    private static androidx.camera.core.impl.CameraCaptureCallback stillCaptureCallback(Object pipeline, CallbackToFutureAdapter.Completer completer) {
        // The parameter type array has to match the anonymous class's constructor, with the outer
        // Pipeline instance first and the Completer second. Otherwise the reflective construction
        // cannot find the constructor.
        return (androidx.camera.core.impl.CameraCaptureCallback) Members.construct(
                Members.type("androidx.camera.camera2.internal.Camera2CapturePipeline$Pipeline$2"),
                new Class<?>[] {Members.type("androidx.camera.camera2.internal.Camera2CapturePipeline$Pipeline"),
                        CallbackToFutureAdapter.Completer.class}, pipeline, completer);
    }

    @Override
    public void invoke(final Object o) {
        // Kinds 2 to 5 each pick one listener method. Any other kind, including 0 and 1, is
        // treated as a video size change.
        switch (this.kind) {
            case 2:
                ((AnalyticsListener) o).onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.DeviceInfo) this.second);
                break;
            case 3:
                ((AnalyticsListener) o).onPlayerErrorChanged((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
                break;
            case 4:
                ((AnalyticsListener) o).onAudioCodecError((AnalyticsListener.EventTime) this.first, (Exception) this.second);
                break;
            case 5:
                ((AnalyticsListener) o).onCues((AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.text.CueGroup) this.second);
                break;
            default: {
                final com.google.android.exoplayer2.video.VideoSize size = (com.google.android.exoplayer2.video.VideoSize) this.second;
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.onVideoSizeChanged((AnalyticsListener.EventTime) this.first, size);
                // Both the VideoSize overload and the older per-field overload are called, so
                // listeners that implement either one are notified.
                listener.onVideoSizeChanged((AnalyticsListener.EventTime) this.first, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
                break;
            }
        }
    }

    @Override
    public boolean test(final Object o, final Object thrown) {
        final Endpoint endpoint = (Endpoint) this.first;
        final app.di.FirmwareSession sessionController = (app.di.FirmwareSession) this.second;
        // attempt is the retry count supplied by the retry operator. For example, with
        // endpoint.retries of 2, attempts 1 and 2 are retried and attempt 3 stops the retries.
        final int attempt = (Integer) o;
        final Throwable exception = (Throwable) thrown;
        final boolean shouldRetry = attempt <= endpoint.retries;
        if (shouldRetry) {
            // Logs under the tag deviceComms before retrying. The message holds the device name in
            // brackets, the error message and the attempt number.
            timber.log.Timber.tag("deviceComms").w(AppHelpers.appendIntChar(new StringBuilder().append('[').append(sessionController.device.deviceName).append("] ").append((Object) exception.getMessage()).append(". Retry #"), attempt, '.'));
        }
        return shouldRetry;
    }
}
