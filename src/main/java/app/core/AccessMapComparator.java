/*
 * Orders access-map entries by ascending index, where compareValues ranks a null index before any
 * non-null one; arguments of any other type fail the cast.
 */
package app.core;

import co.evmeto.network.server.data.Account;

import java.util.Comparator;

public final class AccessMapComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Account.Location.Device.AccessMapEntry accessMapEntry = (Account.Location.Device.AccessMapEntry) first;
        Account.Location.Device.AccessMapEntry accessMapEntry2 = (Account.Location.Device.AccessMapEntry) second;
        return kotlin.comparisons.ComparisonsKt.compareValues(accessMapEntry.getIndex(), accessMapEntry2.getIndex());
    }
}
