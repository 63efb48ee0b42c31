// Stand-in for Play asset delivery's chunk state under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// whether the chunk's data has arrived.
package oblanex.internal;

public class ChunkState {
  public boolean ready;

  public ChunkState(boolean ready) {
    this.ready = ready;
  }
}
