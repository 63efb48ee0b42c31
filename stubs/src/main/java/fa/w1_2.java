// Stand-in for an internal of Play services measurement under its obfuscated name (the
// measurement library is not served by Maven Central): the holder of a flag supplier.
package fa;

public final class w1_2 {
    public static final v1_2 b = new v1_2();

    private w1_2() {
    }
}
