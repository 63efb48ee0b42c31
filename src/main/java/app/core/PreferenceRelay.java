/*
 * Keeps one SharedPreferences string in sync with an optional BehaviorRelay. The relay is created
 * lazily by the first observe call. After that, save and clear write the preference and also push
 * the new value, and load prefers the relay's current value over reading storage.
 */
package app.core;

import android.content.SharedPreferences;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;

public final class PreferenceRelay {
    public BehaviorRelay<String> relay;
    public final SharedPreferences editor;
    public final String key;
    public final String defaultValue;

    public PreferenceRelay(final SharedPreferences editor, final String key, final String defaultValue) {
        this.editor = editor;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void clear() {
        // apply writes asynchronously; the relay is updated right away, so observers see the
        // default before the disk write completes.
        this.editor.edit().remove(this.key).apply();
        final BehaviorRelay<String> relay = this.relay;
        if (relay != null) {
            relay.accept(this.defaultValue);
        }
    }

    public final void save(final String s) {
        this.editor.edit().putString(this.key, s).apply();
        final BehaviorRelay<String> relay = this.relay;
        if (relay != null) {
            relay.accept(s);
        }
    }

    public final String load() {
        final BehaviorRelay<String> relay = this.relay;
        String value;
        // Before observe runs there is no cache, so load reads storage each time.
        if (relay == null) {
            value = null;
        }
        else {
            value = relay.getValue();
        }
        String stored;
        if ((stored = value) == null) {
            stored = this.editor.getString(this.key, this.defaultValue);
            // Guards against getString returning null, so load falls back to the default.
            if (stored == null) {
                stored = this.defaultValue;
            }
        }
        return stored;
    }

    public final Observable<String> observe() {
        BehaviorRelay<String> relay;
        if ((relay = this.relay) == null) {
            // Seeded with the current stored value, so new subscribers get it at once;
            // distinctUntilChanged drops repeated saves of the same text.
            relay = BehaviorRelay.createDefault(this.load());
            this.relay = relay;
        }
        return relay.distinctUntilChanged();
    }
}
