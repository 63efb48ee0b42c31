package app.camera3;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.impl.CameraCaptureFailure;

import com.appboy.Appboy;
import com.appboy.events.IValueCallback;
import com.google.android.datatransport.Priority;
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
import bridge.BleScanCallback;
import bridge.BridgeBleScanner;
import cameracore.StreamConfig;
import concurrency.TaskExecutor;
import crashreport.CrashReport;
import decoder.DecoderStats;
import events.EventSubscriber;
import events.PublishedEvent;
import logging.Logger;
import playback.CompositeTimeline;
import playback.PlaybackSnapshot;
import playerutil.Checks;
import reports.ReportSender;
import transport.EventTransport;
import transportruntime.DefaultTransport;
import transportruntime.TransportTarget;
import transportruntime.UploadRuntime;
import views.OrderStatusBinding;
import video.VideoEventListener;

import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.pdf.ccitry;
import us.zoom.sdk.ZoomVideoSDKRecordingStatus;

/**
 * Runs one of several two-argument actions, selected by its kind.
 */
public final class DeferredAction implements Runnable {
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
        // Each kind fixes the runtime types of first and second; a mismatch throws
        // ClassCastException when run.
        switch (kind) {
            case 0: {
                ((c0.e_2) first).c((CameraCaptureFailure) second);
                break;
            }
            case 1: {
                Surface surface = (Surface) first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                surface.release();
                surfaceTexture.release();
                break;
            }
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
                com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) first;
                com.google.android.exoplayer2.m_2.d_2 update = (com.google.android.exoplayer2.m_2.d_2) second;
                // player.H is reduced by update.c and the rest of the update is applied only when
                // the result is 0; for example, 3 pending minus 2 leaves 1, so the block is
                // skipped.
                int pendingAcks = player.H -= update.c;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }

                if (update.f) {
                    player.K = update.g;
                }

                if (pendingAcks == 0) {
                    com.google.android.exoplayer2.e0_2 timeline = update.b.timeline;
                    if (!player.k0.timeline.s() && timeline.s()) {
                        player.l0 = -1;
                        player.m0 = 0L;
                    }

                    if (!timeline.s()) {
                        List timelines = Arrays.asList(((CompositeTimeline) timeline).childTimelines);
                        // The composite's child timelines must pair one-to-one with the entries of
                        // player.o; a count mismatch fails before any entry is reassigned.
                        Checks.checkState(timelines.size() == player.o.size());

                        for (int i = 0; i < timelines.size(); i++) {
                            player.o.get(i).b = (com.google.android.exoplayer2.e0_2) timelines.get(i);
                        }
                    }

                    // unset position
                    long position = -9223372036854775807L;
                    boolean positionChanged = true;
                    if (player.J) {
                        if (update.b.periodId.equals(player.k0.periodId)
                                && update.b.startPosition == player.k0.position) {
                            positionChanged = false;
                        }

                        if (positionChanged) {
                            // Non-ad periods get a position from q0; ad periods, or a timeline
                            // whose s() is true, use startPosition as is.
                            if (!timeline.s() && !update.b.periodId.isAd()) {
                                PlaybackSnapshot state = update.b;
                                position = player.q0(timeline, state.periodId, state.startPosition);
                            } else {
                                position = update.b.startPosition;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }

                    // J is cleared after every applied update, so the flag from update.d affects a
                    // single B0 call.
                    player.J = false;
                    player.B0(update.b, 1, player.K, false, positionChanged, player.I, position, -1);
                }
                break;
            }
            case 7: {
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) first;
                DecoderStats counters = (DecoderStats) second;
                // waits for any update of the counters still holding their lock
                synchronized (counters) {
                }

                VideoEventListener listener = dispatcher.listener;
                listener.onVideoDisabled(counters);
                break;
            }
            case 8: {
                Map.Entry entry = (Map.Entry) first;
                PublishedEvent event = (PublishedEvent) second;
                ((EventSubscriber) entry.getKey()).onEvent(event);
                break;
            }
            case 9: {
                Runnable task = (Runnable) first;
                TaskExecutor.TaskCallback callback = (TaskExecutor.TaskCallback) second;

                try {
                    task.run();
                } catch (Exception e) {
                    ((TaskExecutor.ReportingCallback) callback).this$0.onTaskFailed(e);
                    // The failure is reported first and then rethrown, so the executor still sees
                    // the exception.
                    throw e;
                }
                break;
            }
            case 10: {
                ReportSender sender = (ReportSender) first;
                CountDownLatch latch = (CountDownLatch) second;

                try {
                    EventTransport<CrashReport> transport = sender.transport;
                    Priority priority = Priority.HIGHEST;
                    // A non-DefaultTransport throws IllegalArgumentException, which the
                    // SQLException catch does not handle, so the latch is not counted down in that
                    // case.
                    if (!(transport instanceof DefaultTransport)) {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }

                    TransportTarget target = ((DefaultTransport) transport).context.withPriority(priority);
                    UploadRuntime.getInstance().uploader.upload(target, 1);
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
                OrderStatusBinding binding = statusView.binding;
                // The icon is looked up by the status type used as a view tag; if no view matches,
                // the label keeps its position and visibility.
                ImageView icon = (ImageView) statusView.findViewWithTag(status.getType());
                if (icon != null) {
                    // centre the label over the icon, keeping it inside the view's padded bounds
                    float centeredX = Math.max(statusView.getPaddingStart() * 1.0F,
                            icon.getX() - binding.deliveryStatus.getMeasuredWidth() / 2 + icon.getMeasuredWidth() / 2
                            + statusView.getPaddingStart());
                    // If the centred label plus two paddings would overflow the view, the label is
                    // right-aligned to the icon's right edge instead. Example: view 300, padding
                    // 10, label 80, icon x 250, width 40: centred = max(10, 250-40+20+10) = 240;
                    // 80+240+20 = 340 > 300, so x = 250+40-80+10 = 220. The halved widths use
                    // integer division.
                    float labelX = binding.deliveryStatus.getMeasuredWidth() + centeredX + statusView.getPaddingStart()
                            + statusView.getPaddingStart() > statusView.getMeasuredWidth()
                            ? icon.getX() + icon.getWidth() - binding.deliveryStatus.getMeasuredWidth()
                            + statusView.getPaddingStart() : centeredX;
                    binding.deliveryStatus.setX(labelX);
                    View deliveryStatus = binding.deliveryStatus;
                    // 0 is View.VISIBLE.
                    deliveryStatus.setVisibility(0);
                }
                break;
            }
            case 13: {
                BridgeBleScanner bridgeScanner = (BridgeBleScanner) first;
                BleScanCallback bleScanCallback = (BleScanCallback) second;
                Object[] logArgs = new Object[0];
                Logger.DEFAULT.log("Bridge: Scan complete.", logArgs);
                // Scanning stops before the collected results are handed to the listener.
                bridgeScanner.bluetoothScanner.stopScan(bleScanCallback);
                bridgeScanner.scanListener.onScanComplete(bridgeScanner.scanResults);
                break;
            }
            case 15:
                CCVideoFragment.e((ZoomVideoSDKRecordingStatus) first, (CCVideoFragment) second);
                break;
            default: {
                ((ccitry.ccido) null).a((ImageView) first, (Bitmap) second);
                break;
            }
        }
    }
}
