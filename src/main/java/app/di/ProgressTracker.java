/*
 * Turns a multi-stage process into one progress stream. Each Stage owns a slice of the overall
 * range, and setStage or setProgress choose which source feeds the shared progress output. A stage
 * with an estimated duration gets a timed animated source, and explicit percentages replace it
 * with progressRelay. The published observable stays idle until start connects it.
 */
package app.di;

import android.view.animation.DecelerateInterpolator;

import app.core.AnimationProgressMapper;
import app.core.DisposableController;
import app.core.OptionalValue;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.concurrent.TimeUnit;

public final class ProgressTracker extends DisposableController {
    public final Scheduler scheduler;
    public final PublishRelay<Float> progressRelay;
    /**
     * Holds the current progress source; pushing a new observable here makes progress drop the old
     * one.
     */
    public final BehaviorRelay<Observable<Float>> sourceRelay;
    public final BehaviorRelay<OptionalValue<Stage>> stageRelay;
    public final ConnectableObservable<Float> progress;

    public ProgressTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
        this.progressRelay = PublishRelay.create();
        // Starts with an empty source so the stream has something to switch to before any stage is
        // set.
        sourceRelay = BehaviorRelay.createDefault(Observable.empty());
        // switchOnNext follows only the newest source in sourceRelay. replay(1) hands the last
        // value to late subscribers. Nothing flows until connect() runs in start.
        this.progress = Observable.switchOnNext(sourceRelay)
                .replay(1);
        this.stageRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
    }

    @Override
    public void start() {
        super.start();
        // The connection is handed to addDisposable, and until this runs subscribers to progress
        // see nothing.
        addDisposable(progress.connect());
    }

    /**
     * Maps a fraction within the current stage onto the overall range. It does nothing while no
     * stage is set.
     */
    public final void setProgress(float percentage) {
        OptionalValue<Stage> current = stageRelay.getValue();
        if (current == null) return;
        Stage stage = current.value;

        if (stage == null) return;

        Observable<Float> source = sourceRelay.getValue();
        // Switches the source to progressRelay once, stopping any timed animation, and leaves it
        // in place on later calls.
        if (!Intrinsics.areEqual(source, progressRelay))
            sourceRelay.accept(progressRelay);

        // For UPLOADING, a fraction of 0.5 gives 0.21 + 0.5 * 0.54 = 0.48 overall.
        progressRelay.accept(stage.startProgress + (percentage * stage.span));
    }

    public final void setStage(Stage stage) {
        stageRelay.accept(OptionalValue.ofNullable(stage));
        Integer estimatedSeconds = stage == null ? null : stage.estimatedSeconds;
        // Only stages with an estimate replace the source. For UPLOADING or a null stage, the
        // previous source keeps running until setProgress switches it.
        if (estimatedSeconds != null) {
            long intervalMillis = 100;
            float startProgress = stage.startProgress;
            float endProgress = startProgress + stage.span;
            int estimatedMillis = estimatedSeconds * 1000;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            // Emits every 100 ms for estimatedMillis / 100 ticks: DOWNLOADING at 5 seconds gives
            // 5000 ms and 50 ticks, each mapped between the stage's start and end progress with a
            // decelerating curve.
            sourceRelay.accept(
                    Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS, scheduler)
                            .take(estimatedMillis / intervalMillis)
                            .map(new AnimationProgressMapper(
                                    startProgress,
                                    endProgress,
                                    interpolator,
                                    100,
                                    estimatedMillis
                            ))
            );
        }
    }

    /**
     * Emits 0 first and then clears the stage. Because setStage(null) leaves the source alone, the
     * zero source stays in place.
     */
    public final void reset() {
        sourceRelay.accept(Observable.just(0f));
        setStage(null);
    }

    /**
     * Each stage covers startProgress to startProgress + span: DOWNLOADING 0 to 0.05,
     * PREPARING_UPLOAD 0.06 to 0.20, UPLOADING 0.21 to 0.75, REBOOTING 0.76 to 1.00. A null
     * estimatedSeconds means the stage is driven only by setProgress.
     */
    public enum Stage {
        DOWNLOADING(0.00f, 0.05f, 5),
        PREPARING_UPLOAD(0.06f, 0.14f, 15),
        UPLOADING(0.21f, 0.54f, null),
        REBOOTING(0.76f, 0.24f, 25),
        ;

        Stage(float startProgress, float span, Integer estimatedSeconds) {
            this.startProgress = startProgress;
            this.span = span;
            this.estimatedSeconds = estimatedSeconds;
        }

        public final float startProgress;
        public final float span;
        public final Integer estimatedSeconds;
    }
}
