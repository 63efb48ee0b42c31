/*
 * Forwards LiveData changes to the controller: on each change, a successful Resource's value is
 * pushed into the controller's user profile relay.
 */
package app.fennonix;

import androidx.lifecycle.Observer;

import com.jakewharton.rxrelay3.Relay;
import com.miroro.inhome.lock.grocery_box.FennoNixController;

import data.state.Resource;

public final class EventObserver implements Observer {

  public final FennoNixController controller;

  public EventObserver(final FennoNixController controller) {
    this.controller = controller;
  }

  @Override
  public final void onChanged(final Object o) {
    final FennoNixController controller = this.controller;
    final Resource resource = (Resource) o;
    // Other Resource states are dropped with no effect.
    if (resource instanceof Resource.Success) {
      ((Relay) controller.userProfileRelay).accept(((Resource.Success) resource).getValue());
    }
  }
}
