/*
 * Runs one of fourteen actions against a single target object, chosen by the caseId fixed at
 * construction. The switch lists cases from 12 down to 0 with default first. Position does not
 * affect matching, so every caseId outside 0 to 12 takes the default branch. Every case returns
 * from inside the switch except case 0, which has no body and falls through to the single call
 * after the switch.
 */
package androidx.activity;

import app.core.Members;
import app.core.TaggedCallback;
import app.core.FadeInKt;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.camera2.internal.SynchronizedCaptureSession;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.util.concurrent.ListenableFuture;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.InAppMessageWebViewClient;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.contactscenter.fragment.CCChatFragment;

public final class e_2
implements Runnable {
    /**
     * Each branch casts this without checking, so a mismatch with caseId shows up as a
     * ClassCastException in run().
     */
    public final Object target;
    public final int caseId;

    public e_2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            default: {
                CCChatFragment.E((CCChatFragment)this.target);
                return;
            }
            case 12: {
                View view = (View)this.target;
                // BottomSheetBehavior.from throws IllegalArgumentException unless the view's
                // layout params carry a BottomSheetBehavior. The target must therefore be a bottom
                // sheet view inside a CoordinatorLayout.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            case 11: {
                app.util.ClipboardCache cache = (app.util.ClipboardCache)this.target;
                // The cache's third field must hold a LinearLayoutCompat for this cast to succeed.
                FadeInKt.fadeInView((LinearLayoutCompat)cache.third, 150L);
                return;
            }
            case 10: {
                AppStartTrace trace = (AppStartTrace)this.target;
                // Builds a trace named _as with endpoints b() and l. It then adds three subtraces
                // over consecutive endpoints: b() to j, j to k, and k to l. Their first start and
                // last end match the outer trace.
                com.google.firebase.perf.v1.i_2.b_2 builder = com.google.firebase.perf.v1.i_2.z();
                builder.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(builder.instance, "_as");
                builder.m(trace.b().a);
                builder.n(trace.b().c(trace.l));
                // The capacity of 3 matches the three subtraces added below.
                ArrayList subtraces = new ArrayList<>(3);
                com.google.firebase.perf.v1.i_2.b_2 uiBuilder = com.google.firebase.perf.v1.i_2.z();
                uiBuilder.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(uiBuilder.instance, "_astui");
                uiBuilder.m(trace.b().a);
                uiBuilder.n(trace.b().c(trace.j));
                subtraces.add((com.google.firebase.perf.v1.i_2)uiBuilder.build());
                com.google.firebase.perf.v1.i_2.b_2 firstDrawBuilder = com.google.firebase.perf.v1.i_2.z();
                firstDrawBuilder.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(firstDrawBuilder.instance, "_astfd");
                firstDrawBuilder.m(trace.j.a);
                firstDrawBuilder.n(trace.j.c(trace.k));
                subtraces.add((com.google.firebase.perf.v1.i_2)firstDrawBuilder.build());
                com.google.firebase.perf.v1.i_2.b_2 interactiveBuilder = com.google.firebase.perf.v1.i_2.z();
                interactiveBuilder.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(interactiveBuilder.instance, "_asti");
                interactiveBuilder.m(trace.k.a);
                interactiveBuilder.n(trace.k.c(trace.l));
                subtraces.add((com.google.firebase.perf.v1.i_2)interactiveBuilder.build());
                builder.copyOnWrite();
                // The subtrace list is attached only after all three subtraces are built. The
                // finished trace goes to trace.b.d with
                // ApplicationProcessState.FOREGROUND_BACKGROUND.
                com.google.firebase.perf.v1.i_2.k(builder.instance, subtraces);
                builder.j(trace.r.a());
                trace.b.d(builder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 9: {
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2)this.target);
                return;
            }
            case 8: {
                DashMediaSource source = (DashMediaSource)this.target;
                Members.reach(source, "startLoadingManifest");
                return;
            }
            case 7: {
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector)this.target;
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime)Members.reach(collector, "generateCurrentPlayerMediaPeriodEventTime");
                // The same event time is wrapped in a TaggedCallback and also stored in eventTimes
                // under 1028, the id the event is queued with.
                TaggedCallback taggedCallback = new TaggedCallback(event, 6);
                ((SparseArray<AnalyticsListener.EventTime>)Members.reach(collector, "eventTimes")).put(1028, event);
                ListenerSet<AnalyticsListener> listeners = (ListenerSet<AnalyticsListener>)Members.reach(collector, "listeners");
                listeners.queueEvent(1028, taggedCallback);
                // flushEvents runs before release, so listeners receive the queued event before
                // the listener set is released.
                listeners.flushEvents();
                ((ListenerSet<AnalyticsListener>)Members.reach(collector, "listeners")).release();
                return;
            }
            case 6: {
                InAppMessageWebViewClient.a((InAppMessageWebViewClient)this.target);
                return;
            }
            case 5: {
                Appboy.d((Appboy)this.target);
                return;
            }
            case 4: {
                androidx.room.d_2 query = (androidx.room.d_2)this.target;
                query.a.onQuery(query.b, query.c);
                return;
            }
            // Cancels the future and allows interruption; cancelling a future that has already
            // completed has no effect.
            case 3: {
                ((ListenableFuture<?>)this.target).cancel(true);
                return;
            }
            case 2: {
                ((androidx.camera.camera2.internal.Camera2CameraImpl$c_2)this.target).a();
                return;
            }
            case 1: {
                // The cast to LinkedHashSet means sessions are visited in insertion order; an
                // empty set notifies nobody.
                Set<SynchronizedCaptureSession> entries = (LinkedHashSet<SynchronizedCaptureSession>)this.target;
                for (SynchronizedCaptureSession entry : entries) {
                    entry.getStateCallback().onClosed(entry);
                }
                return;
            }
            case 0: 
        }
        // Reached only through case 0, since every other branch returns inside the switch.
        f_2.a((f_2)this.target);
    }
}
