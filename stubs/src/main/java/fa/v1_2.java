// Stand-in for an internal of Play services measurement under its obfuscated name (the
// measurement library is not served by Maven Central): the type of its flag holder w1_2.b.
package fa;

public class v1_2 {
}
