// Stand-in for the analytics measurement engine's component base (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt):
// whether the component is set up; the stand-in runs its steps on the caller's thread.
package measurement;

public class WorkerComponent {
    public boolean initialized = true;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
