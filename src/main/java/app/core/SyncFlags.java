/*
 * An immutable holder of eight values with no behaviour of its own: an enabled flag, a lock state,
 * a signal color and five more boolean flags.
 */
package app.core;

import app.di.LockState2;
import app.di.SignalColor;

public final class SyncFlags {
    public final boolean enabled;
    public final LockState2 state;
    public final SignalColor config;
    public final boolean flagD;
    public final boolean flagE;
    public final boolean flagF;
    public final boolean flagG;
    public final boolean flagH;

    public SyncFlags(boolean enabled, LockState2 state, SignalColor config, boolean flagD, boolean flagE, boolean flagF, boolean flagG, boolean flagH) {
        this.enabled = enabled;
        this.state = state;
        this.config = config;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.flagG = flagG;
        this.flagH = flagH;
    }
}
