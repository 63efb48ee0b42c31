// Stand-in for a type of ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside
// Play services, which this build replaces; see README): the entry set barcode.model.CachedMap
// caches, read live from the map's backing map.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class a_2<K, V> extends AbstractSet<Map.Entry<K, V>> {
  private final c_2<K, V> map;

  public a_2(c_2<K, V> map) {
    this.map = map;
  }

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    return map.backing.entrySet().iterator();
  }

  @Override
  public int size() {
    return map.backing.size();
  }
}
