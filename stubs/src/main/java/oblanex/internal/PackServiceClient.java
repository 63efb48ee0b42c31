// Stand-in for Play asset delivery's service client under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// tells the Play Store's asset-pack service that a pack finished, a session failed or packs were
// cancelled.
package oblanex.internal;

import java.util.List;

public interface PackServiceClient {
  void notifySessionPack(int sessionId, String packName);

  void notifySession(int sessionId);

  void notifyPacks(List<String> packNames);
}
