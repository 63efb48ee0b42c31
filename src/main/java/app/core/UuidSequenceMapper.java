/*
 * Maps a collection of StoredRecord to a list of at most mode records that share the first
 * record's uuid, in iteration order.
 */
package app.core;

import app.di.StoredRecord;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class UuidSequenceMapper implements Function {

  public final int mode;

  public UuidSequenceMapper(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object obj) {
    int count = mode;
    Collection collection = (Collection) obj;
    // An empty collection makes first throw NoSuchElementException. The first record always
    // matches itself, so it is in the result unless mode is 0.
    UUID uuid = ((StoredRecord) CollectionsKt.first(collection)).uuid;
    // filter is lazy, so iteration stops once count matches are found. For example, mode 2 with
    // uuids A, B, A, A gives the first two A records. A negative mode makes take throw.
    return SequencesKt.toList(
        SequencesKt.take(
            SequencesKt.filter(
                CollectionsKt.asSequence(collection), record -> uuid.equals(((StoredRecord) record).uuid)), count));
  }
}
