// Stand-in for the ID-scanner SDK's orientation-filter type (SDK internal under its renamed
// name, not served by Maven Central).
package microblink.orientation;

public interface a_2 {}
