// Stand-in for Play asset delivery's context provider under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central).
package oblanex;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
