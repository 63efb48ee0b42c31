package app.core;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.Regex;

/**
 * Turns log output into parsed LogLine values, and stopping goes through stopSignal.
 */
public final class LogcatReader extends DisposableController {
    /**
     * Locale.ROOT keeps the formatted digits and separators independent of the device locale.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
    /**
     * For example, "01-02 03:04:05.678  123  456 D Tag: hello" yields "01-02 03:04:05.678", "123",
     * "456", "D", "Tag" and "hello". The tag is matched lazily, and any spaces before ": " are
     * left out of it.
     */
    public static final Regex LOG_LINE_PATTERN = new Regex("^(\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})\\s+(\\d+)\\s+(\\d+)\\s+([A-Z])\\s+(.+?)\\s*: (.*)$");
    public final ConnectableObservable<LogLine> lines;
    public final PublishRelay<sm.h> outputRelay;
    public final PublishRelay<sm.h> stopSignal;
    public final Scheduler subscribeScheduler;
    public final Scheduler observeScheduler;

    public LogcatReader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.stopSignal = PublishRelay.create();
        this.outputRelay = PublishRelay.create();
        // takeUntil ends the source on the first stopSignal value. Only lines that pass
        // IS_LOG_LINE are parsed, and replay(5000) keeps the last 5000 for late subscribers.
        this.lines = Observable.create(new LogcatObservable(true, 0))
                .takeUntil(this.stopSignal)
                .subscribeOn(subscribeScheduler)
                .filter(Predicates.IS_LOG_LINE)
                .map(ValueMapper.PARSE_LOG_LINE)
                .replay(5000);
        this.lines.refCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // concatMapSingle handles stop requests one at a time in arrival order. The subscription
        // is added to this controller's disposables.
        this.addDisposable(this.stopSignal.concatMapSingle(new SelectorMapper(this, 0)).subscribe(new SwitchConsumer(this, 1)));
    }

    public static final class LogLine {

    }
}
