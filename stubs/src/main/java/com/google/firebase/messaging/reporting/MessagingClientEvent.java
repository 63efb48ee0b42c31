// Stand-in for firebase-messaging's MessagingClientEvent (firebase-messaging is not served): the
// delivery-metrics event record that firebase.messaging.events.MessagingEventHolder carries. The tree
// reads none of its members.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
}
