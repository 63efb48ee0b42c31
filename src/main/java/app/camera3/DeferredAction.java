/*
 * Packs two arguments and a kind so that one Runnable class can carry many small unrelated
 * actions. run switches on kind, casts first and second to the types that branch expects, and
 * performs one action. Actions include failing a capture callback, releasing a surface and
 * texture, closing a capture session, dispatching an event, placing a delivery-status label, and
 * ending a BLE scan. Kinds 3 and 14, like any unlisted value, fall through to the default branch.
 * Arguments of the wrong type for a kind throw ClassCastException only when run is called, not at
 * construction.
 */
package app.camera3;

import app.core.Members;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;

import com.appboy.Appboy;
import com.appboy.events.IValueCallback;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.delivery.views.OrderStatusView;
import com.miroro.inhome.scanner.model.DocumentDataStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.ui.tasks.SessionTasks;
import app.ui.tasks.SessionUtils;
import android.bluetooth.le.ScanCallback;
import bridge.BridgeBleScanner;
import cameracore.StreamConfig;
import concurrency.TaskExecutor;
import logging.Logger;
import views.OrderStatusViewBinding;

import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.pdf.PdfPreviewUtils;
import us.zoom.sdk.ZoomVideoSDKRecordingStatus;

/**
 * Runs one of several two-argument actions, selected by its kind.
 */
public final class DeferredAction implements Runnable {
    /**
     * Chooses the branch in run and so decides which types first and second must have.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Reports the failure under the default capture config id, since no specific config id
            // is carried here.
            case 0: {
                ((CameraCaptureCallback) first).onCaptureFailed(CaptureConfig.DEFAULT_ID, (CameraCaptureFailure) second);
                break;
            }
            // first must be the Surface and second the SurfaceTexture, and both are released by
            // this one task.
            case 1: {
                Surface surface = (Surface) first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                surface.release();
                surfaceTexture.release();
                break;
            }
            // The session is closed using the device carried in the close arguments.
            case 2: {
                SessionTasks.CloseArgs args = (SessionTasks.CloseArgs) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                SessionUtils.closeSession(args.device, session);
                break;
            }
            case 4: {
                StreamConfig config = (StreamConfig) first;
                StreamConfig.Entry entry = (StreamConfig.Entry) second;
                config.listeners.register(entry);
                break;
            }
            case 5: {
                Appboy appboy = (Appboy) first;
                IValueCallback callback = (IValueCallback) second;
                Appboy.G(appboy, callback);
                break;
            }
            case 6: {
                // ExoPlayerImpl (package-private) hands the internal player's update to its private
                // handlePlaybackInfo, which R8 had inlined here.
                Members.reach(first, "handlePlaybackInfo", second);
                break;
            }
            case 7: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) first;
                DecoderCounters counters = (DecoderCounters) second;
                // waits for any update of the counters still holding their lock
                synchronized (counters) {
                }

                VideoRendererEventListener listener = (VideoRendererEventListener) Members.reach(dispatcher, "listener");
                listener.onVideoDisabled(counters);
                break;
            }
            // The entry's key is cast to the handler and its value is not used, so any value type
            // is accepted.
            case 8: {
                Map.Entry entry = (Map.Entry) first;
                Event event = (Event) second;
                ((EventHandler) entry.getKey()).handle(event);
                break;
            }
            // The failure is reported to the callback's enclosing instance and then rethrown, so
            // whoever runs this task still sees the exception.
            case 9: {
                Runnable task = (Runnable) first;
                TaskExecutor.TaskCallback callback = (TaskExecutor.TaskCallback) second;

                try {
                    task.run();
                } catch (Exception e) {
                    ((TaskExecutor.ReportingCallback) callback).this$0.onTaskFailed(e);
                    throw e;
                }
                break;
            }
            case 10: {
                ReportQueue sender = (ReportQueue) first;
                CountDownLatch latch = (CountDownLatch) second;

                try {
                    Transport<CrashlyticsReport> transport = sender.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a transport whose class name matches passes. Any other transport throws
                    // IllegalArgumentException, which the SQLException handler does not catch, so
                    // in that case the latch is not counted down.
                    if (!transport.getClass().getName().equals("com.google.android.datatransport.runtime.TransportImpl")) {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }

                    // The transport's own context is copied with HIGHEST priority before it is
                    // handed to the uploader's logAndUpdateState.
                    TransportContext target = ((TransportContext) Members.reach(transport, "transportContext")).withPriority(priority);
                    Members.reach(TransportRuntime.getInstance().getUploader(), "logAndUpdateState", target, 1);
                } catch (SQLException e) {
                    // a failed upload is ignored; the latch is released either way
                }

                latch.countDown();
                break;
            }
            case 11: {
                CameraViewActivity activity = (CameraViewActivity) first;
                DocumentDataStatus documentData = (DocumentDataStatus) second;
                activity.handleDocumentData(documentData);
                break;
            }
            case 12: {
                OrderStatusView statusView = (OrderStatusView) first;
                DeliveryStatus status = (DeliveryStatus) second;
                OrderStatusViewBinding binding = statusView.getBinding();
                // Icons are found by a tag equal to the status type. If no icon matches, the label
                // keeps its position and visibility.
                ImageView icon = (ImageView) statusView.findViewWithTag(status.getType());
                if (icon != null) {
                    // centre the label over the icon, keeping it inside the view's padded bounds
                    float centeredX = Math.max(statusView.getPaddingStart() * 1.0F,
                            icon.getX() - binding.deliveryStatus.getMeasuredWidth() / 2 + icon.getMeasuredWidth() / 2
                            + statusView.getPaddingStart());
                    // The label is right-aligned to the icon's end when centring would push it
                    // past the view's width. Example with padding 10, view width 300, label 80,
                    // icon at x 250 and width 40: centeredX = max(10, 250 - 40 + 20 + 10) = 240.
                    // Then 80 + 240 + 10 + 10 = 340 > 300, so labelX = 250 + 40 - 80 + 10 = 220.
                    // The halved widths are integer divisions, so odd widths round down.
                    float labelX = binding.deliveryStatus.getMeasuredWidth() + centeredX + statusView.getPaddingStart()
                            + statusView.getPaddingStart() > statusView.getMeasuredWidth()
                            ? icon.getX() + icon.getWidth() - binding.deliveryStatus.getMeasuredWidth()
                            + statusView.getPaddingStart() : centeredX;
                    binding.deliveryStatus.setX(labelX);
                    View deliveryStatus = binding.deliveryStatus;
                    deliveryStatus.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 13: {
                BridgeBleScanner bridgeScanner = (BridgeBleScanner) first;
                ScanCallback bleScanCallback = (ScanCallback) second;
                Object[] logArgs = new Object[0];
                Logger.DEFAULT.log("Bridge: Scan complete.", logArgs);
                // The scan is stopped before reporting, so the listener gets the devices found up
                // to this point.
                bridgeScanner.getLeScanner().stopScan(bleScanCallback);
                bridgeScanner.getListener().onScanResults(bridgeScanner.getFoundDevices());
                break;
            }
            case 15:
                // The argument order is reversed here: first is the recording status and second is
                // the fragment.
                CCVideoFragment.onRecordingSound((ZoomVideoSDKRecordingStatus) first, (CCVideoFragment) second);
                break;
            default: {
                // first must be the ImageView and second the Bitmap for every kind that reaches
                // this branch.
                PdfPreviewUtils.setPageBitmap((ImageView) first, (Bitmap) second);
                break;
            }
        }
    }
}
