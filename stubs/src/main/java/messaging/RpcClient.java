// Stand-in for Firebase Messaging's RPC client under its renamed package (firebase-messaging is not
// served): the topic subscriber is handed it (app.core.SessionCallable's library branch); there is
// no push server to call.
package messaging;

public class RpcClient {
}
