// Stand-in for Play Core's lazy instance supplier under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central).
package playcore;

public interface InstanceSupplier {
  Object get();
}
