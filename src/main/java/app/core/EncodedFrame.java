/*
 * An immutable holder for a frame's flag byte, its length and its request items. The list is
 * stored as given.
 */
package app.core;

import java.util.List;

public final class EncodedFrame {
  public final byte flags;
  public final short length;
  public final List<RequestParams> items;

  public EncodedFrame(byte flags, short length, List<RequestParams> items) {
    this.flags = flags;
    this.length = length;
    this.items = items;
  }
}
