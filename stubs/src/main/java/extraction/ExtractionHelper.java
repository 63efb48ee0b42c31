// Stand-in for Play asset delivery's extraction helper under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// oblanex.internal.AssetPackManagerImpl is built with one and calls nothing on it.
package extraction;

public class ExtractionHelper {
}
