// Stand-in for a registered definition under the tree's renamed name (a library's internal dependency registry, not served by Maven Central).
package binding;

public interface Definition {
}
