// Stand-in for the analytics measurement service's log (Google Analytics for Firebase's measurement
// engine, not served by Maven Central): its error channel writes to the device log.
package measurement;

public class LogHolder {
    private final Log log = new Log();

    public Log getLog() {
        return log;
    }

    public static class Log {
        public final Channel errors = new Channel(android.util.Log.ERROR);
    }

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object value) {
            android.util.Log.println(priority, "FA", message + ": " + value);
        }
    }
}
