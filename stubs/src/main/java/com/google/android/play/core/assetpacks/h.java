// Stand-in for Play asset delivery's pack manager under its renamed name (Play asset delivery is
// served only by Google's Maven repository, which is not reachable here): the object the asset pack
// component's factory (app.core.KeyedProvider) builds from the component's nine parts; it keeps them.
package com.google.android.play.core.assetpacks;

import dagger.Lazy;

public class h {
    public final j_2 sessions;
    public final Lazy<?> lazyPart;
    public final g_2 g;
    public final r_2 r;
    public final l_2 l;
    public final m_2 m;
    public final n_2 n;
    public final o_2 o;
    public final k_2 k;

    public h(j_2 sessions, Lazy<?> lazyPart, g_2 g, r_2 r, l_2 l, m_2 m, n_2 n, o_2 o, k_2 k) {
        this.sessions = sessions;
        this.lazyPart = lazyPart;
        this.g = g;
        this.r = r;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.k = k;
    }
}
