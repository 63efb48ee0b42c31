// Stand-in for Firebase Messaging's broadcast-processing lock under its renamed package
// (firebase-messaging is not served): the object that message delivery synchronizes on.
package messaging;

public final class MessagingLocks {
    public static final Object lock = new Object();

    private MessagingLocks() {
    }
}
