// Stand-in for RxCentralBle (com.uber.rxcentralble, not served by Maven Central): the library's
// log level and log stream. Only the members the project calls.
package com.uber.rxcentralble;

import com.jakewharton.rxrelay2.PublishRelay;

public final class RxCentralLogger {
    public enum LogLevel { VERBOSE, DEBUG, INFO, ERROR, OFF }

    /** One log line: its level and its message. */
    public static final class a_2 {
        public final LogLevel level;
        public final String b;

        public a_2(LogLevel level, String message) {
            this.level = level;
            this.b = message;
        }

        public LogLevel getLevel() {
            return level;
        }
    }

    /** The current level; lines below it are dropped. */
    public static LogLevel a = LogLevel.ERROR;

    /** Every logged line. */
    public static final PublishRelay<a_2> b = PublishRelay.create();

    private RxCentralLogger() {}

    public static boolean d() {
        return a.compareTo(LogLevel.DEBUG) <= 0;
    }

    public static void debug(String message) {
        log(LogLevel.DEBUG, message);
    }

    public static void log(LogLevel level, String message) {
        if (level.compareTo(a) >= 0) b.accept(new a_2(level, message));
    }
}
