// Stand-in for Firebase Messaging's entry point (com.google.firebase:firebase-messaging is not
// served): the instance the topic subscriber is built with (app.core.SessionCallable's library
// branch); there is no push server connection.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
  /** The token request of getToken's posted step: with no push server here, it always fails. */
  public String blockingGetToken() throws IOException {
    throw new IOException("SERVICE_NOT_AVAILABLE");
  }
}
