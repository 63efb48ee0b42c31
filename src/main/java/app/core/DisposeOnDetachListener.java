package app.core;

import android.view.View;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Disposes every collected subscription when the view detaches and then empties the list, so a
 * later detach disposes nothing twice; attaching does nothing.
 */
public final class DisposeOnDetachListener implements View.OnAttachStateChangeListener {
  public final List<Disposable> disposables = new ArrayList<Disposable>();

  @Override
  public void onViewDetachedFromWindow(View v) {
    for (Disposable disposable : disposables) {
      disposable.dispose();
    }
    disposables.clear();
  }

  @Override
  public void onViewAttachedToWindow(View v) {
  }
}
