package cameracore;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream's configuration and the entries registered on it (app.camera3.DeferredAction's kind 4
 * registers one), written from that caller: no other file names it.
 */
public final class StreamConfig {
    public final Listeners listeners = new Listeners();

    /** One registered entry. */
    public static final class Entry {
    }

    /** The entries registered so far, in order. */
    public static final class Listeners {
        private final List<Entry> entries = new ArrayList<>();

        public void register(Entry entry) {
            entries.add(entry);
        }
    }
}
