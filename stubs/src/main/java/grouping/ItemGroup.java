// Stand-in for a library's group of items under the tree's renamed name (an outside library's
// internal class, not served by Maven Central): the items, in order.
package grouping;

import java.util.Collection;

public class ItemGroup {
    public final Collection items;

    public ItemGroup(Collection items) {
        this.items = items;
    }
}
