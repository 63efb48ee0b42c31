// Stand-in for Firebase Crashlytics' analytics event receiver under the tree's renamed name
// (firebase-crashlytics is not served by Maven Central): hears each analytics event.
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
