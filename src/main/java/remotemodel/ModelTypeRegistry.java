/*
 * Builds, once at construction, a lookup from each RemoteModel class to the Provider registered
 * for it, taken from a set of RegistryEntry pairs.
 */
package remotemodel;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A registry mapping {@link RemoteModel} types to their handlers.
 */
public class ModelTypeRegistry {

    public final Map<Class<? extends RemoteModel>, Provider<Object>> handlers = new HashMap<>();

    public ModelTypeRegistry(@RecentlyNonNull final Set<RegistryEntry> set) {
        for (RegistryEntry entry : set) {
            // HashMap.put replaces on a repeated key, so when two entries share a modelClass the
            // one iterated last wins, and that order depends on the Set passed in.
            handlers.put(entry.modelClass, entry.handler);
        }
    }


    public static class RegistryEntry {

        public final Class<? extends RemoteModel> modelClass;
        public final Provider<Object> handler;

        public <RemoteT extends RemoteModel> RegistryEntry(
                @RecentlyNonNull final Class<RemoteT> modelClass,
                @RecentlyNonNull final Provider<Object> handler) {
            this.modelClass = modelClass;
            this.handler = handler;
        }
    }
}
