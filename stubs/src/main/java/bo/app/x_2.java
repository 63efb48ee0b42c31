// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.x; the SDK is not
// served by Maven Central): its event manager's posted step that hands an event to a subscriber
// (app.camera3.ActionRunnable's kind 6).
package bo.app;

import com.appboy.events.IEventSubscriber;

public class x_2 {
  public static <T> void a(IEventSubscriber<T> subscriber, T event) {
    subscriber.onEvent(event);
  }
}
