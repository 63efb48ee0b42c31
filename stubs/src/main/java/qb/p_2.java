// Stand-in for an internal part of Play asset delivery under its obfuscated name (Play asset delivery
// is not served by Maven Central): what app.core.PayloadEmitter's library branch builds from the
// context and three parts; it keeps them.
package qb;

import android.content.Context;

import com.google.android.play.core.oblanex.c_2;

public class p_2 {
    public final Context context;
    public final c_2 client;
    public final f1_2 manager;
    public final b0_2 registry;

    public p_2(Context context, c_2 client, f1_2 manager, b0_2 registry) {
        this.context = context;
        this.client = client;
        this.manager = manager;
        this.registry = registry;
    }
}
