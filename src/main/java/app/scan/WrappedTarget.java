/*
 * Adapts one stored object to several unrelated callback interfaces. It merges an array of
 * SequenceableLoaders into a single loader, counts down a latch when a task succeeds, fails or is
 * cancelled, chains a Step onto a Chain, opens a URL, builds crash-reporting Settings from JSON,
 * and reads an advertising id through a Context. The caller chooses which methods apply by what it
 * puts in target. type is read only by toString.
 */
package app.scan;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import base.SettingsContext;
import flow.Chain;
import flow.Step;
import metrics.MeasurementHolder;
import metrics.ValueSupplier;
import settings.DefaultSettingsJsonTransform;
import settings.Settings;
import settings.SettingsJsonTransform;
import settings.SettingsV3JsonTransform;

/**
 * Type and the constructor decide what target holds: SequenceableLoader[], CountDownLatch, URL,
 * Step, SettingsContext or Context. Each method casts it, so calling a method meant for another kind
 * throws ClassCastException.
 */
public class WrappedTarget implements SequenceableLoader, ValueSupplier, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int type;
    public Object target;

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw in front of the call.
        throw (T) th;
    }

    /**
     * Returns the smallest getBufferedPositionUs() among the loaders, ignoring Long.MIN_VALUE. If none remain, or the
     * array is empty, it returns Long.MIN_VALUE. For example, {500, MIN_VALUE, 300} gives 300.
     */
    @Override
    public long getBufferedPositionUs() {
        long minPosition = Long.MAX_VALUE;
        SequenceableLoader[] loaders = (SequenceableLoader[]) this.target;
        for (SequenceableLoader loader : loaders) {
            long position = loader.getBufferedPositionUs();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minPosition;
    }

    @Override
    public boolean continueLoading(long position) {
        long nextPosition;
        boolean progress = false;
        boolean iterationProgress;
        // Repeats passes until one makes no progress, recomputing getNextLoadPositionUs() each time. Returns true if
        // any loader's continueLoading() returned true.
        do {
            nextPosition = getNextLoadPositionUs();
            if (nextPosition == Long.MIN_VALUE) {
                return progress;
            }
            iterationProgress = false;
            for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
                long loaderPosition = loader.getNextLoadPositionUs();
                // A loader is advanced if it sits at the shared minimum or its own position is at
                // or before the requested one. Since nextPosition is not MIN_VALUE here, a loader
                // reporting MIN_VALUE is never advanced.
                if (loaderPosition == nextPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= position)) {
                    // The |= keeps an earlier true from being cleared by a later false, and every
                    // matching loader in the pass is still called.
                    iterationProgress |= loader.continueLoading(position);
                }
            }
            progress |= iterationProgress;
        } while (iterationProgress);
        return progress;
    }

    @Override
    public boolean isLoading() {
        // Returns at the first loader that reports loading. An empty array gives false.
        for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getNextLoadPositionUs() {
        SequenceableLoader[] loaders = (SequenceableLoader[]) this.target;
        long minPosition = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long position = loader.getNextLoadPositionUs();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minPosition;
    }

    @Override
    public void reevaluateBuffer(long position) {
        SequenceableLoader[] loaders = (SequenceableLoader[]) this.target;
        for (SequenceableLoader loader : loaders) {
            // Every loader is passed the same position, with no filtering by its own state.
            loader.reevaluateBuffer(position);
        }
    }

    /**
     * Success, failure and cancel all count down the same latch, so a waiter is released however
     * the task ends. A latch from WrappedTarget(5) starts at 1, so one callback suffices.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    public Chain applyTransform(Chain task) {
        // Returns the Chain produced by then, not task itself; target must hold a Step.
        return task.then((Step) this.target);
    }

    public URLConnection openConnection2() throws IOException {
        return ((URL) this.target).openConnection();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    public Settings parseSettings(JSONObject json) {
        try {
            SettingsJsonTransform transform;
            // getInt throws JSONException when the key is absent or not numeric, and the catch
            // below rethrows it unchecked.
            int i = json.getInt("settings_version");
            // Only version 3 selects the V3 transform. Any other value, such as 2 or 4, is logged
            // and falls back to the default transform instead of failing.
            if (i != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
                transform = new DefaultSettingsJsonTransform();
            }
            else {
                transform = new SettingsV3JsonTransform();
            }
            return transform.buildFromJson((SettingsContext) this.target, json);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public String toString() {
        // Only type 8 is expected to hold a URL; every other type falls back to Object.toString.
        switch (this.type) {
            case 8:
                return ((URL) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object getAdvertisingId() {
        Context ctx = (Context) this.target;
        // Reading the field makes sure the holder class is initialized.
        Object holder = MeasurementHolder.instance;
        return com.google.android.gms.internal.measurement.a_2.a(ctx);
    }

    /**
     * target stays null here. OrientedQuadView calls this through super(0, null) and assigns
     * target itself afterwards.
     */
    public WrappedTarget(int type, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.type = type;
    }

    /**
     * Stores target exactly as given without checking it against type; the factory always passes
     * type 0.
     */
    public WrappedTarget(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 5 gets a one-count latch for the task listener methods; every other type gets an empty
     * HashMap.
     */
    public WrappedTarget(int type) {
        this.type = type;
        switch (type) {
            case 5:
                target = new CountDownLatch(1);
                break;
            default:
                target = new HashMap();
        }
    }
}
