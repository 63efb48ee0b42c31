// Stand-in for Crashlytics' stack-trace trimming strategy (firebase-crashlytics is not served by
// Maven Central), under the name the tree gives it: shortens a trace that is too long to report.
package stacktrace;

public interface StackTraceTruncator {
    StackTraceElement[] truncateStackTrace(StackTraceElement[] trace);
}
