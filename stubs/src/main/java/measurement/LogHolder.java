// Stand-in for the analytics measurement service's log (Google Analytics for Firebase's measurement
// engine; the served 21.3.0 holds it only under other obfuscated names): its error and verbose channels write to the device log.
package measurement;

public class LogHolder {
    private final Log log = new Log();

    public Log getLog() {
        return log;
    }

    public static class Log {
        public final Channel errors = new Channel(android.util.Log.ERROR);
        public final Channel error = errors;
        public final Channel verbose = new Channel(android.util.Log.VERBOSE);
    }

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object value) {
            android.util.Log.println(priority, "FA", message + ": " + value);
        }

        public void log(String message, Object... values) {
            android.util.Log.println(priority, "FA", message + ": " + java.util.Arrays.toString(values));
        }
    }
}
