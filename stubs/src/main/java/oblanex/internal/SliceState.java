// Stand-in for Play asset delivery's slice state under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// one slice of a pack, its checksum and size, its chunks and its compression or patch format.
package oblanex.internal;

import java.util.List;

public class SliceState {
  public final String sliceId;
  public final String checksum;
  public final long size;
  public final List chunks;
  public final int compressionFormat;
  public final int patchFormat;

  public SliceState(String sliceId, String checksum, long size, List chunks, int compressionFormat, int patchFormat) {
    this.sliceId = sliceId;
    this.checksum = checksum;
    this.size = size;
    this.chunks = chunks;
    this.compressionFormat = compressionFormat;
    this.patchFormat = patchFormat;
  }
}
