/*
 * Declares a string-keyed store of objects with put, lookup, presence check and key listing.
 */
package bsonvalue;

import java.util.Set;

public interface ValueMap {
    Object put(String key, Object value);

    boolean containsKey(String key);

    Object get(String key);

    Set<String> keySet();
}
