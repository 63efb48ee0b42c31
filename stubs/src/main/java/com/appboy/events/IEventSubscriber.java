// Stand-in for the marketing-push SDK's event subscriber (com.appboy.events.IEventSubscriber; not
// served by Maven Central): what the SDK's event manager hands an event to (bo.app.x_2.a).
package com.appboy.events;

public interface IEventSubscriber<T> {
  void onEvent(T event);
}
