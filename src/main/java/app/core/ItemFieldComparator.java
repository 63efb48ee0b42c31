/*
 * Orders records by timestamp, oldest first; compareValues puts a null timestamp before any
 * non-null one.
 */
package app.core;

import app.di.Record;

import java.util.Comparator;

public final class ItemFieldComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T obj, T obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Record) obj).timestamp, ((Record) obj2).timestamp);
    }
}
