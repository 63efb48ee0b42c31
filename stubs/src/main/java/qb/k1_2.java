// Stand-in for Play asset delivery's context module under its obfuscated name (Play asset delivery
// is not served by Maven Central): gives the application context (app.core.PayloadEmitter's library
// branch reads it).
package qb;

import android.content.Context;

public class k1_2 {
    public final Context context;

    public k1_2(Context context) {
        this.context = context;
    }

    public Context a() {
        return this.context;
    }
}
