/*
 * Collects shared numeric settings for timeouts, delays, retry counts and batch or page sizes; the
 * code itself states no units beyond what the names say.
 */
package us.zoom.contactscenter.util;

public class CommonConstants
{
    public static final int PRIORITY = 1;

    /**
     * Fields without final, such as DEFAULT_LIMIT, SHORT_TIMEOUT, BATCH_SIZE and REQUEST_TIMEOUT,
     * can be reassigned by any code at runtime. The final primitives are compile-time constants
     * copied into callers, so changing one needs those callers recompiled.
     */
    public static int DEFAULT_LIMIT = 100;
    public static final int WORKER_COUNT = 1;

    public static int SHORT_TIMEOUT = 2000;
    public static int MEDIUM_TIMEOUT = 6000;
    public static int RETRY_DELAY = 3000;
    public static int INITIAL_DELAY = 200;

    public static final int CONNECT_TIMEOUT = 30000;
    public static final int UPLOAD_TIMEOUT = 25000;

    public static final long IDLE_TIMEOUT = 600;

    public static final long DEFAULT_TIMEOUT = 3000;

    public static final int MAX_RETRIES = 2;

    public static int BATCH_SIZE = 1000;
    public static final long TICK_MS = 1000;
    public static final long POLL_INTERVAL = 300;
    public static final long LONG_TIMEOUT = 20000;
    public static final int ONE_SECOND = 1000;
    public static int REQUEST_TIMEOUT = 10000;
    public static final int TWO_SECONDS = 2000;
    public static final int FIVE_SECONDS = 5000;
    public static final int MIN_COUNT = 1;
    public static final int PAIR_SIZE = 2;
    public static final int CHUNK_COUNT = 8;

    public static final long CACHE_TTL = 600;
    public static final int HALF_SECOND = 500;
    public static final int PAGE_SIZE = 100;
}
