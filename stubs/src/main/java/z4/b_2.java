// Stand-in for the ID-scanner SDK's display of recognised characters (SDK internal under its
// renamed name, not served by Maven Central). No native engine reports characters here.
package z4;

public class b_2 implements ig.a_2 {
    @Override
    public void clear() {}
}
