/*
 * Bundles many small callbacks into one class. Each interface method casts target to the type that
 * callback needs and acts on it, and where one method serves several uses, kind picks the branch.
 * The stored object is cast without checks, so a kind paired with the wrong target throws
 * ClassCastException only when the callback fires. The methods share no state beyond the two final
 * fields, and they run in whatever order their frameworks call them. Quadrilateral detection does
 * the most work, rescaling detected corners into overlay view coordinates before redrawing.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import overlay.ScanOverlayView;
import app.di.BleDeviceProxy;
import app.scan.WrappedTarget;
import app.scan2.MicroblinkScanner;
import app.scan3.QuadDetectionListener;
import app.scan3.QuadrilateralResult;
import app.scanner.ImageAnalyzerBase;
import app.scanner.ThumbnailAnalyzer;
import views.ViewUtils;
import databinding.FragmentGroceryboxScannerBinding;
import com.miroro.inhome.onboarding.databinding.PartnerAuthenticationLayoutBinding;
import ble.scan.ScanResultInfo;
import androidx.viewbinding.ViewBinding;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import logging.Logger;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.miroro.inhome.authentication.databinding.FragmentSignInHomeBinding;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.runtime.TransportContext;
import views.FragmentDeliveriesBinding;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import workqueue.TaskQueue;

import co.evmeto.sdk.ZalveRenDevice;
import co.evmeto.sdk.ZalveRenLockLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.microblink.geometry.Point;
import com.microblink.geometry.Quadrilateral;
import com.microblink.view.recognition.DetectionStatus;
import com.miroro.inhome.authentication.SignInHomeFragment;
import com.miroro.inhome.core.models.common.BaseViewModelFragment;
import com.miroro.inhome.delivery.FulfillmentsFragment;
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment;
import com.miroro.inhomekit.ble.BleDeviceIdMatcher;
import com.miroro.inhomekit.certificate.DeviceCertificateFetcher;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;


import us.zoom.contactscenter.fragment.CCChatFragment;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs against {@code target}.
 */
public final class TaggedCallback implements Predicate, CallbackToFutureAdapter.Resolver, SingleOnSubscribe,
        ObservableOnSubscribe, SynchronizationGuard.CriticalSection, ListenerSet.Event,
        OnCompleteListener, OnApplyWindowInsetsListener, QuadDetectionListener, ActivityResultCallback {
    /**
     * Branch selector: onApplyWindowInsets uses 10, 11 and 12, onComplete uses 9, invoke uses 5,
     * test uses 0 and the single subscribe uses 2, each with a default for any other value; b
     * passes it on as a number.
     */
    public final int kind;
    /**
     * Object the selected callback acts on; its required type differs per branch, from a
     * BluetoothDevice to a fragment or a view binding.
     */
    public final Object target;

    public TaggedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public TaggedCallback(Object obj, int i, int i3) {
        this.target = obj;
        this.kind = i;
    }

    /**
     * Reports a disconnect of the stored BluetoothDevice, giving kind as the second argument; the
     * observer must be a BleDeviceProxy.BleCallbacks or the cast throws.
     */
    public void b(ConnectionObserver callbacks) {
        BluetoothDevice bluetoothDevice = (BluetoothDevice) this.target;
        int i = this.kind;
        ((BleDeviceProxy.BleCallbacks) callbacks).onDeviceDisconnected(bluetoothDevice, i);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Stores the completer as the surface's termination completer while holding the object
        // Members returns for mLock, so the write is ordered with other code that locks that same
        // object. The returned string serves only as the future's description.
        DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
        synchronized (Members.get(DeferrableSurface.class, deferrableSurface, "mLock")) {
            Members.set(DeferrableSurface.class, deferrableSurface, "mTerminationCompleter", completer);
        }
        return "DeferrableSurface-termination(" + deferrableSurface + ")";
    }

    @Override
    public Object execute() {
        // Runs inside a SynchronizationGuard critical section. Every context the event store
        // reports as active is scheduled again with attempt number 1, and null is returned because
        // the section has no result to give.
        WorkInitializer scheduler = (WorkInitializer) this.target;
        for (TransportContext transportTarget : ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) Members.get(WorkInitializer.class, scheduler, "store")).loadActiveContexts()) {
            ((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) Members.get(WorkInitializer.class, scheduler, "scheduler")).schedule(transportTarget, 1);
        }
        return null;
    }

    @Override
    public void onQuadDetection(QuadrilateralResult quadrilateralResult) {
        MicroblinkScanner microblinkScanner = (MicroblinkScanner) this.target;
        WrappedTarget wrappedTarget = microblinkScanner.overlay;
        // When the scanner has no overlay, nothing is drawn, but the status is still logged at the
        // end.
        if (wrappedTarget != null) {
            Quadrilateral quadrilateral = quadrilateralResult.quadrilateral;
            // When b() holds for each of the four corners, the overlay's existing quadrilateral is
            // adjusted in place with its margins and orientation, and the new detection's corners
            // are not used; if the overlay has no quadrilateral yet, nothing is drawn.
            if (quadrilateral.a_5.b() && quadrilateral.b.b() && quadrilateral.c.b() && quadrilateral.d.b()) {
                ScanOverlayView overlay = (ScanOverlayView) wrappedTarget.target;
                DetectionStatus detectionStatus = quadrilateralResult.status;
                if (overlay.active) {
                    Quadrilateral current = overlay.currentQuad;
                    if (current != null) {
                        current.c(overlay.marginX, overlay.marginY, overlay.marginX, overlay.marginY, overlay.hostScreenOrientation);
                        Quadrilateral updated = overlay.currentQuad;
                        updated.f = true;
                        // The quad is rescaled to the view's current width and height before the
                        // update only when scaleToView is set.
                        if (overlay.scaleToView) {
                            updated.b(overlay.getWidth(), overlay.getHeight(), overlay.hostScreenOrientation);
                        }
                        overlay.update(detectionStatus);
                    }
                }
            } else {
                ScanOverlayView overlay = (ScanOverlayView) wrappedTarget.target;
                // Map the detected corners through the transform once and cache the result.
                if (quadrilateralResult.previousQuadrilateral == null) {
                    // Corners go into the array in the order a_5, b, d, c, two floats each, and
                    // Matrix.mapPoints rewrites the eight values in place.
                    float[] fArr = new float[8];
                    Quadrilateral source = quadrilateralResult.quadrilateral;
                    Point point = source.a_5;
                    fArr[0] = point.a_5;
                    fArr[1] = point.b;
                    Point point2 = source.b;
                    fArr[2] = point2.a_5;
                    fArr[3] = point2.b;
                    Point point3 = source.d;
                    fArr[4] = point3.a_5;
                    fArr[5] = point3.b;
                    Point point4 = source.c;
                    fArr[6] = point4.a_5;
                    fArr[7] = point4.b;
                    ((Matrix) quadrilateralResult.transform).mapPoints(fArr);
                    quadrilateralResult.previousQuadrilateral = new Quadrilateral(fArr);
                }
                Quadrilateral mapped = quadrilateralResult.previousQuadrilateral;
                DetectionStatus detectionStatus = quadrilateralResult.status;
                // Inactive overlays skip the redraw, though the mapped quadrilateral stays cached
                // on the result.
                if (overlay.active) {
                    Quadrilateral copy = mapped.a();
                    Point point5 = copy.a_5;
                    Point point6 = copy.b;
                    Point point7 = copy.c;
                    Point point8 = copy.d;
                    int orientation = overlay.hostScreenOrientation;
                    // For orientation values 8 and 9, each corner first goes through e(1.0f, 1.0f)
                    // before scaling.
                    if (orientation == 9 || orientation == 8) {
                        point5 = point5.e(1.0f, 1.0f);
                        point6 = point6.e(1.0f, 1.0f);
                        point7 = point7.e(1.0f, 1.0f);
                        point8 = point8.e(1.0f, 1.0f);
                    }
                    // Example: a corner at (0.25, 0.5) in a 1000 by 2000 view becomes (250, 1000)
                    // for most orientations, but for 1 or 9 it becomes ((1 - 0.5) * 1000, 0.25 *
                    // 2000) = (500, 500). Value 9 thus gets both the e step and the axis swap.
                    int orientation2 = overlay.hostScreenOrientation;
                    float width;
                    float height;
                    // Scale normalized corners to the view, swapping axes for orientations 1 and 9.
                    overlay.currentQuad = orientation2 != 1 && orientation2 != 9
                            ? new Quadrilateral(new Point(point5.a_5 * (width = overlay.getWidth()), point5.b * (height = overlay.getHeight())),
                            new Point(point6.a_5 * width, point6.b * height), new Point(point7.a_5 * width, point7.b * height),
                            new Point(point8.a_5 * width, point8.b * height))
                            : new Quadrilateral(new Point((1.0f - point5.b) * (width = overlay.getWidth()), point5.a_5 * (height = overlay.getHeight())),
                            new Point((1.0f - point6.b) * width, point6.a_5 * height), new Point((1.0f - point7.b) * width, point7.a_5 * height),
                            new Point((1.0f - point8.b) * width, point8.a_5 * height));
                    // The new quad replaces currentQuad entirely, so the in-place branch above
                    // works on this result the next time the corners pass the b() check.
                    overlay.update(detectionStatus);
                }
            }
        }
        DetectionStatus status = quadrilateralResult.status;
        // Statuses with ordinals 0 to 7 are logged by name under the MicroblinkScannerManager tag;
        // any later constant is not logged.
        switch (status.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                Log.d("MicroblinkScannerManager", status.name());
                break;
            default:
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each branch offsets one or more views by the top system-window inset and returns the
        // insets unchanged. The insets are therefore not consumed and still reach child views.
        switch (this.kind) {
            case 10: {
                SignInHomeFragment fragment = (SignInHomeFragment) this.target;
                float top = insets.getSystemWindowInsetTop();
                Resources resources = fragment.getResources();
                // The login button's offset is the top inset plus 16 dp converted to pixels by
                // CoilImageLoaders.dpToPx, then truncated to an int.
                float offset = CoilImageLoaders.dpToPx(resources, 16.0f) + top;
                ViewBinding binding = fragment.getBinding();
                Button button = ((FragmentSignInHomeBinding) binding).login;
                ViewUtils.applyTopInset(button, (int) offset);
                return insets;
            }
            case 11: {
                // Only the current-delivery radio group moves, by the raw top inset.
                BaseViewModelFragment fragment = (FulfillmentsFragment) this.target;
                ViewBinding binding = fragment.getBinding();
                RadioGroup radioGroup = ((FragmentDeliveriesBinding) binding).currentDeliveryPage;
                ViewUtils.applyTopInset(radioGroup, insets.getSystemWindowInsetTop());
                return insets;
            }
            case 12: {
                BaseViewModelFragment fragment = (FennoNixScannerFragment) this.target;
                int initialValue = FennoNixScannerFragment.INITIAL_VALUE;
                ViewBinding binding = fragment.getBinding();
                // The close icon and the trouble-scanning view both receive the same top inset,
                // read again from the insets for each.
                ImageView imageView = ((FragmentGroceryboxScannerBinding) binding).close;
                ViewUtils.applyTopInset(imageView, insets.getSystemWindowInsetTop());
                ViewBinding binding2 = fragment.getBinding();
                View imageView2 = ((FragmentGroceryboxScannerBinding) binding2).troubleScanning;
                ViewUtils.applyTopInset(imageView2, insets.getSystemWindowInsetTop());
                return insets;
            }
            default: {
                // Any other kind expects a partner authentication binding as target and lets
                // ConfigUtils.bindAppBar apply the insets to its toolbar under the appbar tag.
                PartnerAuthenticationLayoutBinding binding = (PartnerAuthenticationLayoutBinding) this.target;
                int defaultCode = PartnerAuthenticationFragment.defaultCode;
                View appBarLayout = binding.toolbar;
                ConfigUtils.bindAppBar(appBarLayout, "appbar", insets, appBarLayout);
                return insets;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's outcome is not inspected. The queue entry is completed, or the image proxy
        // closed, whether the task succeeded, failed or was cancelled, since the listener fires on
        // any completion.
        switch (this.kind) {
            case 9: {
                TaskQueue.Entry entry = (TaskQueue.Entry) this.target;
                entry.complete();
                return;
            }
            default: {
                ImageAnalyzerBase analyzer = (ThumbnailAnalyzer) this.target;
                analyzer.closeImageProxy();
                return;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // Called once per registered listener when the ListenerSet dispatches the event.
        switch (this.kind) {
            case 5: {
                Object listener = this.target;
                // Reads the member named this$0 from the target and then that object's
                // mediaMetadata, so each listener gets the metadata held at dispatch time.
                Object player = Members.get(listener.getClass(), listener, "this$0");
                ((com.google.android.exoplayer2.Player.Listener) obj).onMediaMetadataChanged((com.google.android.exoplayer2.MediaMetadata) Members.get(player.getClass(), player, "mediaMetadata"));
                return;
            }
            default: {
                // Otherwise the target is the EventTime passed to each analytics listener's
                // onPlayerReleased.
                AnalyticsListener.EventTime payload = (AnalyticsListener.EventTime) this.target;
                ((AnalyticsListener) obj).onPlayerReleased(payload);
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                // With kind 0, every throwable is logged at debug level under the repository's key
                // and then accepted, since this branch returns true for all input.
                CachedRepository cachedRepository = (CachedRepository) this.target;
                Throwable error = (Throwable) obj;
                Logger.tag(cachedRepository.key).debug(error);
                return true;
            }
            default:
                // Any other kind tests a scan result against the stored BleDeviceIdMatcher.
                return BleDeviceIdMatcher.matchesScanData((BleDeviceIdMatcher) this.target, (ScanResultInfo) obj);
        }
    }

    /**
     * Passes the activity result, cast to a Uri, to the chat fragment's sendFile.
     */
    @Override
    public void onActivityResult(Object obj) {
        ((CCChatFragment) this.target).sendFile((Uri) obj);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // The emitter is handed to watchLayout, which decides what the observable emits for the
        // stored view.
        ZalveRenLockLayout.watchLayout((View) this.target, emitter);
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            // Kind 2 asks the device to upgrade the partner account and delivers whatever result
            // the callback gets through onSuccess. Failures reported inside that result therefore
            // reach subscribers as values, not as errors.
            case 2:
                ((ZalveRenDevice) this.target).upgradePartnerAccount(result -> { emitter.onSuccess(result); return kotlin.Unit.INSTANCE; });
                return;
            default:
                // Any other kind lets DeviceCertificateFetcher.startDownload drive the emitter.
                DeviceCertificateFetcher.startDownload((DeviceCertificateFetcher) this.target, emitter);
                return;
        }
    }
}
