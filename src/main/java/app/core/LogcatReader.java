package app.core;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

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
    public final PublishRelay<Unit> outputRelay;
    public final PublishRelay<Unit> stopSignal;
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
                .filter(line -> !StringsKt.startsWith(line, "-", false))
                .map(LogcatReader::parseLine)
                .replay(5000);
        this.lines.refCount();
    }

    @Override
    public void start() {
        super.start();
        // concatMapSingle handles stop requests one at a time in arrival order. The subscription
        // is added to this controller's disposables.
        // Each request clears the main log buffer (logcat -c) on the subscribe scheduler; the
        // cleared signal goes out on the output relay.
        this.addDisposable(this.stopSignal.concatMapSingle(unit -> Completable.create(LogcatReader::clearMainBuffer).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).toSingleDefault(Unit.INSTANCE))
                .subscribe(this.outputRelay));
    }

    /**
     * Clears the main log buffer (logcat -c) in a child process and waits for it to exit (SelectorMapper 0's
     * step, MultiKindAdapter 0's body). If the wait is interrupted, the stream still completes.
     */
    public static void clearMainBuffer(CompletableEmitter emitter) throws IOException {
        Process process = Runtime.getRuntime().exec("logcat -b main -c");
        emitter.setDisposable(Disposable.fromAction(process::destroy));
        try {
            process.waitFor();
        } catch (InterruptedException ignored) {
        }
        emitter.onComplete();
    }

    /**
     * Checks a line's fields (the timestamp in the current year, the two ids, the level, the tag
     * and the message); a line that doesn't match, or a field that doesn't parse, fails the stream.
     */
    static LogLine parseLine(String line) throws ParseException {
        MatchResult match = LOG_LINE_PATTERN.matchEntire(line);
        if (match == null) {
            throw new NullPointerException();
        }
        List<String> groups = match.getGroupValues();
        TIMESTAMP_FORMAT.parse(Calendar.getInstance().get(Calendar.YEAR) + "-" + groups.get(1));
        Integer.parseInt(groups.get(2));
        Integer.parseInt(groups.get(3));
        groups.get(4).charAt(0);
        return new LogLine();
    }

    public static final class LogLine {

    }
}
