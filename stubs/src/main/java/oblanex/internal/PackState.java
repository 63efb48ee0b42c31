// Stand-in for Play asset delivery's pack state under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// the pack (PackRecord.Pack, by the same name), its version, status, size and slices.
package oblanex.internal;

import java.util.List;

public class PackState extends PackRecord.Pack {
  public final String packName;
  public final long version;
  public int status;
  public final long totalSize;
  public final List slices;
  public final String versionTag;

  public PackState(String packName, long version, int status, long totalSize, List slices, String versionTag) {
    super(packName);
    this.packName = packName;
    this.version = version;
    this.status = status;
    this.totalSize = totalSize;
    this.slices = slices;
    this.versionTag = versionTag;
  }
}
