package androidx.activity;

import app.core.AdminQueueResultsConverter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;

import androidx.camera.core.t_2;
import androidx.emoji2.text.j_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.b_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.miroro.inhome.authentication.SignInHomeFragment;

import f1.l_2;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.nio.ByteBuffer;
import java.util.Collections;

import l1.m_2;

import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.fragment.CCInviteMeetingDialog;

import app.ui.tasks.y_2;

/**
 * One Runnable serves many unrelated call sites. caseId picks the action, and target must be of
 * the type that case casts it to, or run fails with ClassCastException.
 */
public final class c_2
implements Runnable {
    public final Object target;
    public final int caseId;

    public c_2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Decrements the pending count; completes at zero and records an IllegalStateException below zero.
    private final void $decrementLatch() {
        s7.f_2 latch = (s7.f_2)this.target;
        Object lock = latch.a;
        synchronized (lock) {
            // When l is set, the count is left untouched.
            if (latch.l) {
                return;
            }
            // The decrement happens under lock a, so each caller sees a distinct remaining value.
            // With k at 2, the first caller gets 1 and returns, the second gets 0 and runs a(),
            // and a third gets -1 and stores the exception in m.
            long remaining = latch.k -= 1L;
            if (remaining > 0L) return;
            if (remaining < 0L) {
                IllegalStateException exception = new IllegalStateException();
                // Taking a monitor this thread already holds is allowed in Java, so this nested
                // block cannot block.
                synchronized (latch.a) {
                    latch.m = exception;
                    return;
                }
            }
            latch.a();
            return;
        }
    }

    @Override
    public final void run() {
        // Any id outside 0 to 15 falls to default, which expects a CCInviteMeetingDialog.
        switch (this.caseId) {
            case 0: {
                ((ComponentActivity)this.target).invalidateMenu();
                return;
            }
            case 1: {
                w.e_2.a(((y_2.a_2)this.target).b);
                return;
            }
            case 2: {
                ((t_2)this.target).a();
                return;
            }
            case 3: {
                ((HandlerThread)this.target).quitSafely();
                return;
            }
            case 4: {
                androidx.emoji2.text.i_2.b_2 loader = (androidx.emoji2.text.i_2.b_2)this.target;
                // Returns early when h is null. The check holds lock d, the same lock that guards
                // the later reads of h.
                synchronized (loader.d) {
                    if (loader.h == null) return;
                }
                try {
                    m_2 font = loader.d();
                    int resultCode = font.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // A non-zero code aborts the load with the code in the message, e.g. code 1
                    // gives "fetchFonts result is not OK. (1)". The outer catch routes it to the
                    // callback's failure path.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    j_2 metadataRepo;
                    try {
                        // Each a() is matched by exactly one b() on every path. The inner section
                        // closes in its own catch or just after it, and the outer section in the
                        // outer catch or just after it.
                        k1.j_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a_5;
                        m_2[] fonts = {font};
                        Typeface typeface = f1.e_2.a.b(context, null, fonts, 0);
                        ByteBuffer buffer = l_2.d(loader.a_5, null, font.a);
                        // Both the typeface and the buffer are required; if either is missing, the
                        // load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            k1.j_2.a_2.a("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new j_2(typeface, AdminQueueResultsConverter.readMetadata(buffer));
                        }
                        catch (Throwable throwable) {
                            k1.j_2.a_2.b();
                            throw throwable;
                        }
                        k1.j_2.a_2.b();
                    }
                    catch (Throwable throwable) {
                        k1.j_2.a_2.b();
                        throw throwable;
                    }
                    k1.j_2.a_2.b();
                    // The callback is read again under lock d, so if h was cleared during the
                    // load, nothing is delivered.
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // b() runs after the callback on both the success and the failure path.
                    loader.b();
                }
                catch (Throwable throwable) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h callback = loader.h;
                        if (callback != null) {
                            callback.a(throwable);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5: {
                ((androidx.room.c_2)this.target).a.a("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                return;
            }
            case 6: {
                this.$decrementLatch();
                return;
            }
            case 7: {
                ((com.google.android.exoplayer2.source.m_2)this.target).F = true;
                return;
            }
            case 8: {
                ((b_2)this.target).c();
                return;
            }
            case 9: {
                FirebaseMessaging messaging = (FirebaseMessaging)this.target;
                if (!messaging.g.b()) return;
                messaging.g();
                return;
            }
            case 10: {
                AppStartTrace trace = (AppStartTrace)this.target;
                // A non-null q means this already ran. The first run sets it, so the on-draw
                // subtrace is added at most once.
                if (trace.q != null) return;
                trace.q = new Timer();
                com.google.firebase.perf.v1.i_2.b_2 traceBuilder = trace.e;
                com.google.firebase.perf.v1.i_2.b_2 onDrawSubtrace = com.google.firebase.perf.v1.i_2.z();
                // The lite builder's instance is mutated directly below, so copyOnWrite must come
                // first to avoid altering a message already built from it.
                onDrawSubtrace.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(onDrawSubtrace.instance, "_experiment_onDrawFoQ");
                onDrawSubtrace.m(trace.c().a);
                onDrawSubtrace.n(trace.c().c(trace.q));
                traceBuilder.k(onDrawSubtrace.build());
                // The class-load subtrace is added only when h is set.
                if (trace.h != null) {
                    com.google.firebase.perf.v1.i_2.b_2 classLoadBuilder = trace.e;
                    com.google.firebase.perf.v1.i_2.b_2 classLoadSubtrace = com.google.firebase.perf.v1.i_2.z();
                    classLoadSubtrace.copyOnWrite();
                    com.google.firebase.perf.v1.i_2.d(classLoadSubtrace.instance, "_experiment_procStart_to_classLoad");
                    classLoadSubtrace.m(trace.c().a);
                    classLoadSubtrace.n(trace.c().c(trace.b()));
                    classLoadBuilder.k(classLoadSubtrace.build());
                }
                GeneratedMessageLite.a_2 builder = trace.e;
                String foreground = trace.v ? "true" : "false";
                builder.copyOnWrite();
                ((MapFieldLite)com.google.firebase.perf.v1.i_2.l((com.google.firebase.perf.v1.i_2)builder.instance))
                        .put("systemDeterminedForeground", foreground);
                trace.e.l("onDrawCount", trace.t);
                trace.e.j(trace.r.a());
                trace.e(trace.e);
                return;
            }
            case 11: {
                mf.d_2 action = (mf.d_2)this.target;
                try {
                    action.a();
                }
                catch (ThreadDeath death) {
                    throw death;
                }
                catch (Throwable throwable) {
                    lf.d_2.a(throwable);
                }
                return;
            }
            case 12: {
                SignInHomeFragment fragment = (SignInHomeFragment)this.target;
                if (!fragment.autoScrollStopped.get()) {
                    RecyclerView.Adapter adapter = ((ci.FragmentSignInHomeBinding)fragment.binding).pager.getAdapter();
                    // A missing adapter counts as zero items, so the pager does not move.
                    int itemCount = adapter != null ? adapter.getItemCount() : 0;
                    // Advances only when a next page exists. With 5 items, current item 3 moves to
                    // 4, but item 4 stays put, so auto-scroll stops at the last page instead of
                    // wrapping.
                    if (itemCount > ((ci.FragmentSignInHomeBinding)fragment.binding).pager.getCurrentItem() + 1) {
                        ViewPager2 pager = ((ci.FragmentSignInHomeBinding)fragment.binding).pager;
                        pager.setCurrentItem(((ci.FragmentSignInHomeBinding)fragment.binding).pager.getCurrentItem() + 1);
                    }
                }
                return;
            }
            case 13: {
                ((MainThreadDisposable)this.target).onDispose();
                return;
            }
            case 14: {
                ((Disposable)this.target).dispose();
                return;
            }
            case 15: {
                ZMActivity.s((ZMActivity)this.target);
                return;
            }
            default: {
                CCInviteMeetingDialog.e((CCInviteMeetingDialog)this.target);
                return;
            }
        }
    }
}
