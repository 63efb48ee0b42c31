/*
 * Runs one of seventeen small actions against a single target object, chosen by the caseId fixed
 * at construction. run() switches on caseId, casts target to the type that branch expects and
 * performs the action. Values 0 to 15 have their own branches, and every other value takes the
 * default branch. Several branches use Members.reach to read, write or invoke private members of
 * library objects by name. The flush-count helper is used only by case 6.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.b_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.MapFieldLite;
import com.miroro.inhome.authentication.SignInHomeFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.nio.ByteBuffer;
import java.util.Collections;

import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.fragment.CCInviteMeetingDialog;

import app.core.Members;
import app.ui.tasks.y_2;

public final class c_2
implements Runnable {
    /**
     * Each branch casts this without checking, so a target whose type does not match caseId fails
     * with ClassCastException, and only when run() executes.
     */
    public final Object target;
    /**
     * Selects the branch; the constructor does not validate it, so a caseId of 20, for example,
     * runs the default branch.
     */
    public final int caseId;

    public c_2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Decrements the pending count; completes at zero and records an IllegalStateException below zero.
    // The latch is ExoPlayer's package-private AsynchronousMediaCodecCallback (its onFlushCompleted).
    private final void $decrementLatch() {
        Object latch = this.target;
        // The shutDown check, the read of pendingFlushCount and the write back all run while the
        // target's own lock object is held, so the shutDown check and the count update happen as
        // one step.
        Object lock = Members.reach(latch, "lock");
        synchronized (lock) {
            // When shutDown is set, the count is left untouched.
            if ((Boolean)Members.reach(latch, "shutDown")) {
                return;
            }
            // The decrement happens under lock, so each caller sees a distinct remaining value.
            // With the count at 2, the first caller gets 1 and returns, the second gets 0 and runs
            // flushInternal(), and a third gets -1 and stores the exception in internalException.
            long remaining = (Long)Members.reach(latch, "pendingFlushCount") - 1L;
            Members.reach(latch, "pendingFlushCount", remaining);
            // A count still above zero means more flushes are outstanding, so this call changes
            // nothing else.
            if (remaining > 0L) return;
            if (remaining < 0L) {
                IllegalStateException exception = new IllegalStateException();
                synchronized (lock) {
                    // The exception is stored on the target rather than thrown, so run() still
                    // returns normally for this caller.
                    Members.reach(latch, "internalException", exception);
                    return;
                }
            }
            Members.reach(latch, "flushInternal");
            return;
        }
    }

    @Override
    public final void run() {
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
                // camera-core's SurfaceRequest: its surface future is cancelled once its surface ends.
                ((ListenableFuture<?>)Members.reach(this.target, "mSurfaceFuture")).cancel(true);
                return;
            }
            case 3: {
                ((HandlerThread)this.target).quitSafely();
                return;
            }
            case 4: {
                Object loader = this.target;
                // The callback is checked under mLock before any font work; if it is already null,
                // the load is abandoned and cleanUp is never reached.
                synchronized (Members.reach(loader, "mLock")) {
                    if (Members.reach(loader, "mCallback") == null) return;
                }
                try {
                    // The font info is fetched outside the lock, so the callback can be cleared in
                    // the meantime; it is checked again before it is used.
                    FontsContractCompat.FontInfo font = (FontsContractCompat.FontInfo)Members.reach(loader, "retrieveFontInfo");
                    int resultCode = font.getResultCode();
                    if (resultCode == 2) {
                        synchronized (Members.reach(loader, "mLock")) {
                        }
                    }
                    // Any result code other than 0 stops the load. A code of 1, for example,
                    // throws with the message fetchFonts result is not OK. (1), and the outer
                    // catch hands that exception to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Two trace sections are nested here. Each beginSection is matched by
                        // exactly one endSection, both on success and on every exception path. So
                        // an exception from mmap or MetadataRepo.create still closes both sections
                        // before it is rethrown.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = (Context)Members.reach(loader, "mContext");
                        FontsContractCompat.FontInfo[] fonts = {font};
                        // The Typeface and the memory-mapped buffer both come from the same single
                        // FontInfo, and MetadataRepo.create needs both. A null from either one is
                        // turned into an exception.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, font.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        }
                        catch (Throwable throwable) {
                            TraceCompat.endSection();
                            throw throwable;
                        }
                        TraceCompat.endSection();
                    }
                    catch (Throwable throwable) {
                        TraceCompat.endSection();
                        throw throwable;
                    }
                    TraceCompat.endSection();
                    synchronized (Members.reach(loader, "mLock")) {
                        // The callback is read again under mLock because it may have been cleared
                        // since the first check. A null callback drops the loaded repo, but
                        // cleanUp still runs.
                        EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback)Members.reach(loader, "mCallback");
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on this success path or on the failure path below, so it runs
                    // whenever the first callback check passed.
                    Members.reach(loader, "cleanUp");
                }
                catch (Throwable throwable) {
                    // Every Throwable from the result check, the typeface build or onLoaded ends
                    // up here and is reported through onFailed while mLock is held.
                    synchronized (Members.reach(loader, "mLock")) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback)Members.reach(loader, "mCallback");
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    Members.reach(loader, "cleanUp");
                }
                return;
            }
            // Passes the fixed BEGIN EXCLUSIVE TRANSACTION text and an empty argument list to
            // onQuery.
            case 5: {
                ((androidx.room.c_2)this.target).a.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                return;
            }
            case 6: {
                // The target must be the object whose lock, shutDown and pendingFlushCount the
                // helper above reads.
                this.$decrementLatch();
                return;
            }
            case 7: {
                Members.reach(this.target, "isLengthKnown", true);
                return;
            }
            case 8: {
                ((b_2)this.target).c();
                return;
            }
            case 9: {
                FirebaseMessaging messaging = (FirebaseMessaging)this.target;
                if (!messaging.isAutoInitEnabled()) return;
                Members.reach(messaging, "startSyncIfNecessary");
                return;
            }
            case 10: {
                AppStartTrace trace = (AppStartTrace)this.target;
                // Returns at once when q is already set, and the next line sets it, so a second
                // run on the same trace adds nothing while q stays set.
                if (trace.q != null) return;
                trace.q = new Timer();
                com.google.firebase.perf.v1.i_2.b_2 traceBuilder = trace.e;
                com.google.firebase.perf.v1.i_2.b_2 onDrawSubtrace = com.google.firebase.perf.v1.i_2.z();
                // copyOnWrite is called before the builder's instance is written directly, so the
                // name goes into the builder's own copy of the message.
                onDrawSubtrace.copyOnWrite();
                com.google.firebase.perf.v1.i_2.d(onDrawSubtrace.instance, "_experiment_onDrawFoQ");
                onDrawSubtrace.m(trace.c().a);
                onDrawSubtrace.n(trace.c().c(trace.q));
                traceBuilder.k(onDrawSubtrace.build());
                // The second subtrace is added only when h is non-null; otherwise only the first
                // subtrace is attached.
                if (trace.h != null) {
                    com.google.firebase.perf.v1.i_2.b_2 classLoadBuilder = trace.e;
                    com.google.firebase.perf.v1.i_2.b_2 classLoadSubtrace = com.google.firebase.perf.v1.i_2.z();
                    classLoadSubtrace.copyOnWrite();
                    com.google.firebase.perf.v1.i_2.d(classLoadSubtrace.instance, "_experiment_procStart_to_classLoad");
                    classLoadSubtrace.m(trace.c().a);
                    classLoadSubtrace.n(trace.c().c(trace.b()));
                    classLoadBuilder.k(classLoadSubtrace.build());
                }
                com.google.firebase.perf.v1.i_2.b_2 builder = trace.e;
                // The boolean v is stored in the map as the string true or false under the key
                // systemDeterminedForeground.
                String foreground = trace.v ? "true" : "false";
                builder.copyOnWrite();
                ((MapFieldLite)com.google.firebase.perf.v1.i_2.l((com.google.firebase.perf.v1.i_2)builder.instance))
                        .put("systemDeterminedForeground", foreground);
                trace.e.l("onDrawCount", trace.t);
                trace.e.j(trace.r.a());
                // The builder is handed to trace.e only after the subtraces, the map entry,
                // onDrawCount and the j value have all been written.
                trace.e(trace.e);
                return;
            }
            case 11: {
                mf.d_2 action = (mf.d_2)this.target;
                try {
                    action.a();
                }
                catch (ThreadDeath death) {
                    // ThreadDeath is rethrown so that a thread being stopped still stops; every
                    // other Throwable goes to lf.d_2.a instead of leaving run().
                    throw death;
                }
                catch (Throwable throwable) {
                    lf.d_2.a(throwable);
                }
                return;
            }
            case 12: {
                SignInHomeFragment fragment = (SignInHomeFragment)this.target;
                // The slider auto-advances only while the user has not scrolled it.
                if (!fragment.getPageScrollCheckedByUser().get()) {
                    RecyclerView.Adapter adapter = fragment.getBinding().onBoardingSlider.getAdapter();
                    int itemCount = adapter != null ? adapter.getItemCount() : 0;
                    // A missing adapter counts as zero items, so the slider never moves. With 3
                    // items at item 1, 3 > 2 is true and the slider moves to item 2. At item 2, 3
                    // > 3 is false and it stays on the last page.
                    if (itemCount > fragment.getBinding().onBoardingSlider.getCurrentItem() + 1) {
                        ViewPager2 pager = fragment.getBinding().onBoardingSlider;
                        pager.setCurrentItem(fragment.getBinding().onBoardingSlider.getCurrentItem() + 1);
                    }
                }
                return;
            }
            case 13: {
                // Invokes onDispose on the target by name.
                Members.reach(this.target, "onDispose");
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
                CCInviteMeetingDialog.onRefreshTick((CCInviteMeetingDialog)this.target);
                return;
            }
        }
    }
}
