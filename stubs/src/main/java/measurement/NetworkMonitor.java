// Stand-in for the analytics measurement engine's network check (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): asks the connectivity service.
package measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor extends WorkerComponent {
    private final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
