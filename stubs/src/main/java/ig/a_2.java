// Stand-in for the ID-scanner SDK's display of recognised text or points (SDK internal under its
// renamed name, not served by Maven Central); u0 shows nothing.
package ig;

public interface a_2 {
    a_2 u0 = () -> {};

    /** Removes what is shown. */
    void clear();
}
