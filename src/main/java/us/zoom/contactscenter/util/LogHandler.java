package us.zoom.contactscenter.util;

/** Where LogUtil's messages go: whether and from which level it logs, and the sink. */
public interface LogHandler {
    boolean isLoggable();

    /** Whether messages carry the thread id. */
    boolean isErrorEnabled();

    void log(int level, String tag, String message, Throwable e);

    int level();
}
