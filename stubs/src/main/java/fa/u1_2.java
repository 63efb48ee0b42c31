// Stand-in for an internal of Play services measurement under its obfuscated name (the
// measurement library is not served by Maven Central): a supplier of a flag's value.
package fa;

public interface u1_2 {
    Object v();
}
