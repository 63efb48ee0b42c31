// Stand-in for an internal of Play services measurement under its obfuscated name (the
// measurement library is not served by Maven Central): a component that says whether it is
// configured to log (c()) and hands its logger (C()), whose r() is the log tag.
package fa;

public interface n3_2 {
    boolean c();

    Logger C();

    interface Logger {
        String r();
    }
}
