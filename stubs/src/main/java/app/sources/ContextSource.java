// Stand-in for ML Kit's Clearcut event logger under the tree's renamed name (ML Kit's common library
// (com.google.mlkit:common) is not served by Maven Central): made from the app's context; there is
// no logging service here, so it sends nothing.
package app.sources;

import android.content.Context;

public class ContextSource implements Source {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
