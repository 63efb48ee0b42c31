package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import com.google.android.gms.internal.mlkit_vision_barcode.c_2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Map that creates its entry set and values views once and caches them. */
public abstract class CachedMap<K, V> extends AbstractMap<K, V> {


  /** Cached view returned by {@link #entrySet()}. */
  @NullableDecl public transient Set<Entry<K, V>> entrySetCache;

  /** Cached view returned by {@link #values()}. */
  @NullableDecl public transient Collection<V> valuesCache;


  /**
   * Builds the view on the first call and returns that same object afterwards. The concrete class
   * must be a c_2, otherwise the cast throws.
   */
  @Override
  public final Set<Entry<K, V>> entrySet() {
    Set<Map.Entry<K, V>> entries = entrySetCache;
    if (entries != null) {
      return entries;
    }
    c_2 self = (c_2) this;
    return entrySetCache = new a_2(self);
  }


  /**
   * Uses the same lazy caching as entrySet; the view reads this map live.
   */
  @Override
  public final Collection<V> values() {
    Collection<V> result = valuesCache;
    if (result != null) {
      return result;
    }
    return valuesCache = new MapValues<>(this);
  }
}
