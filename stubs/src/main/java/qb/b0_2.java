// Stand-in for one of Play asset delivery's internal parts under its obfuscated name (Play asset
// delivery is not served by Maven Central): handed, unread, to the part qb.p_2 builds.
package qb;

public class b0_2 {
}
