// Stand-in for ML Kit's logging settings under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central): the names of the
// libraries whose events go to clearcut (none here) and the shared logger factory.
package x9;

import java.util.Collections;
import java.util.Set;

public final class DeviceInfoHolder {
  public static final Set<String> enabledNames = Collections.emptySet();
  public static ScanControllerFactory factory;

  private DeviceInfoHolder() {}
}
