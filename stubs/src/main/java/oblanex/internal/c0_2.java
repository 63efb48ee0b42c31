// Stand-in for the ID-scanner SDK's animated dots over recognised text (SDK internal under its
// renamed name, not served by Maven Central). No native engine reports text here.
package oblanex.internal;

public class c0_2 implements ig.a_2 {
    @Override
    public void clear() {}
}
