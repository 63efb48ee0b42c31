package app.core;

import java.util.Date;

/**
 * The lock's clock: whole seconds since 2016-06-23 00:00 UTC (Unix time 1466640000), the epoch the
 * history items' and advertisements' times are read from (OperationPipeline, DispatchFunction 14).
 * DfuWorkflowFunction 1 stamps the sidewalk command with it.
 */
public final class CommonExtensions {
    public static final long DEVICE_EPOCH_SECONDS = 1466640000L;

    private CommonExtensions() {
    }

    public static int formatTimestamp(Date date) {
        return (int) (date.getTime() / 1000L - DEVICE_EPOCH_SECONDS);
    }
}
