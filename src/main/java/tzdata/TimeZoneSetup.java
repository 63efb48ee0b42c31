/*
 * Holds one process-wide flag, initially false, in a static AtomicBoolean so it can be tested and
 * set atomically.
 */
package tzdata;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeZoneSetup {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
