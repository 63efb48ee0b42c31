// Stand-in for Firebase Performance's logger (firebase-perf is not served by Maven Central), under
// the tree's name: the gauge collectors and the transport manager each hold one (logger); the
// stand-in logs nothing.
package perflog;

public final class PerfLogger {
}
