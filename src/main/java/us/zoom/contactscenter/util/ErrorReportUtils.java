/*
 * Sends a wrong-thread event to the ExceptionReporter held in ServiceRegistry and remembers each
 * key it sent in a static set. The set is guarded by the class lock that both synchronized methods
 * share.
 */
package us.zoom.contactscenter.util;

import registry.ExceptionReporter;
import registry.ServiceRegistry;

import java.util.HashSet;

public class ErrorReportUtils {
    public static final String wrongThreadKey = "videorenderer.glrun.called.on.wrong.thread";

    /**
     * A HashSet is not thread-safe by itself; it is only touched inside the two synchronized
     * methods.
     */
    private static final HashSet<String> reportedKeys = new HashSet<>();

    private static final boolean isEnabled() {
        return true;
    }

    // Reports at most once per key, and only if a reporter is registered.
    public static synchronized void reportWrongThread(String key, String tag) {
        // wasReported takes the same class lock, which is reentrant, so calling it here is
        // allowed.
        if (wasReported(key)) {
            return;
        }
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // Drop a registered entry that is not of the expected type.
        Object service = registry.services.get(ExceptionReporter.class);
        if (service != null) {
            if (!ExceptionReporter.class.isInstance(service)) {
                registry.services.remove(ExceptionReporter.class);
                service = null;
            }
        }
        ExceptionReporter reporter = (ExceptionReporter) service;
        // The key is recorded only after a reporter accepted it, so while none is registered each
        // call looks again and a reporter registered later still gets the first event.
        if (reporter != null) {
            // The tag becomes the exception message, and the current thread is named as the
            // failing one.
            reporter.reportException(Thread.currentThread(), new RuntimeException(tag), null);
            reportedKeys.add(key);
        }
    }

    public static synchronized boolean wasReported(String key) {
        return reportedKeys.contains(key);
    }

    public static void logException(RuntimeException runtimeException) {
    }

    public static void logEvent(String key) {
    }

    public static void logMessage(String text) {
    }

    public static void logThrowable(Throwable throwable) {
    }
}
