// Stand-in for the Play services cloud-messaging RPC under the tree's renamed package (not served by
// Maven Central; a service on the device, not rebuilt): there is no Play services messenger here, so
// each request fails.
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class MessengerRpc {
    public Task<Bundle> sendRequest(Bundle request) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
