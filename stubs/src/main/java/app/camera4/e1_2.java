// Stand-in for the ID-scanner SDK's detection thread (SDK internal under its renamed name, not
// served by Maven Central). No detector runs here, so it is always free.
package app.camera4;

public class e1_2 {
    /** Whether it is free for the next frame. */
    public boolean a() {
        return true;
    }
}
