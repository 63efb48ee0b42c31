// Stand-in for a type of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside
// Play services, which this build replaces; see README): the map that barcode.model.CachedMap's
// cached views are made for, a view over a backing map.
package com.google.android.gms.internal.mlkit_vision_barcode;

import barcode.model.CachedMap;
import java.util.Map;

public class c_2<K, V> extends CachedMap<K, V> {
  public final Map<K, V> backing;

  public c_2(Map<K, V> backing) {
    this.backing = backing;
  }
}
