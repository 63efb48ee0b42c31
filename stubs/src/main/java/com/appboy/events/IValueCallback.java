// Stand-in for the marketing-push SDK's value callback (com.appboy.events.IValueCallback; not
// served by Maven Central): the member its callers use.
package com.appboy.events;

public interface IValueCallback<T> {
  void onSuccess(T value);
}
