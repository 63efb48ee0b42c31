// Stand-in for a Play Core internal interface under the tree's renamed name (Play Core and Play
// asset delivery are not served by Maven Central): the R8-merged AppUtils implements it, mapping a
// value for a key; its one member is the one AppUtils overrides.
package oblanex.internal;

public interface StreamEventHandler {
    int resolve(int value, String key);
}
