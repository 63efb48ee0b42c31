// Stand-in for Play asset delivery's asset pack manager under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// the provider hands one out; nothing is called on it here.
package oblanex;

public class PackManager {
}
