// Stand-in for Play asset delivery's internal provider under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// hands out one value each time it is asked.
package deps;

public interface ValueProvider {
    Object get();
}
