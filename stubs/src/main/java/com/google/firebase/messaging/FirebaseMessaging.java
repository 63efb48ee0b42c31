// Stand-in for Firebase Messaging's entry point (com.google.firebase:firebase-messaging is not
// served): the instance the topic subscriber is built with (app.core.SessionCallable's library
// branch); there is no push server connection.
package com.google.firebase.messaging;

public class FirebaseMessaging {
}
