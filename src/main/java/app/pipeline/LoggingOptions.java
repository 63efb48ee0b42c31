package app.pipeline;

import com.google.android.datatransport.Priority;

/**
 * Where an ML Kit library's telemetry goes: its name, whether Clearcut and Firelog take it, and
 * Firelog's event priority and type.
 */
public abstract class LoggingOptions {
    public abstract String getLibraryName();

    public abstract boolean getEnableClearcut();

    public abstract boolean getEnableFirelog();

    public abstract Priority getFirelogEventPriority();

    public abstract int getFirelogEventType();
}
