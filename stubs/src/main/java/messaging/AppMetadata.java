// Stand-in for Firebase Messaging's app metadata under its renamed package (firebase-messaging is
// not served): the topic subscriber is handed it (app.core.SessionCallable's library branch).
package messaging;

public class AppMetadata {
}
