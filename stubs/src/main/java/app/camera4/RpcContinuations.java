// Stand-in for the Play services cloud-messaging RPC's answer step under the tree's renamed name
// (not served by Maven Central): a reply bundle that carries an "error" becomes a failed task.
package app.camera4;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class RpcContinuations {
    public static final Continuation<Bundle, Task<Bundle>> RESULT_CONTINUATION = task -> {
        Bundle reply = task.getResult();
        if (reply != null && reply.containsKey("error")) {
            return Tasks.forException(new IOException(reply.getString("error")));
        }
        return Tasks.forResult(reply);
    };

    private RpcContinuations() {
    }
}
