// Stand-in for a Firebase component under the tree's renamed name (firebase-common is not served
// by Maven Central): the R8-merged AppUtils' component factory builds it from the container's set
// of members, which it holds.
package component;

import java.util.Set;

public class ComponentSet {
    /** A member registered in the component container. */
    public interface Member {
    }

    private final Set<Member> members;

    public ComponentSet(Set<Member> members) {
        this.members = members;
    }
}
