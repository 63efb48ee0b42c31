/*
 * Holder that keeps one Firebase MessagingClientEvent in a final field.
 */
package firebase.messaging.events;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventHolder {
  public final MessagingClientEvent event;

  public MessagingEventHolder(MessagingClientEvent event) {
    this.event = event;
  }
}
