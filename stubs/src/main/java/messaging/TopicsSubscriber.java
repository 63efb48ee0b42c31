// Stand-in for Firebase Messaging's topic subscriber under its renamed package (firebase-messaging
// is not served): built from the messaging instance, its RPC client, the topic store, the app's
// metadata, context and executor (app.core.SessionCallable's library branch); it keeps them.
package messaging;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledExecutorService;

public class TopicsSubscriber {
    /** A class constant the caller reads before building one (its value is not used). */
    public static final int CONSTANT = 0;

    public final FirebaseMessaging messaging;
    public final RpcClient rpc;
    public final TopicsStore store;
    public final AppMetadata metadata;
    public final Context context;
    public final ScheduledExecutorService executor;

    public TopicsSubscriber(FirebaseMessaging messaging, RpcClient rpc, TopicsStore store, AppMetadata metadata, Context context, ScheduledExecutorService executor) {
        this.messaging = messaging;
        this.rpc = rpc;
        this.store = store;
        this.metadata = metadata;
        this.context = context;
        this.executor = executor;
    }
}
