package app.fennonix;

import android.view.View;

import com.miroro.inhome.lock.grocery_box.ImplFennoNixView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ends the card's label fade: hides the label (the card's message). Run it on the main thread,
 * because it changes a view.
 */
public final class HideLoaderTask implements Runnable {

  public final ImplFennoNixView view;

  public HideLoaderTask(final ImplFennoNixView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullParameter(view, "this$0");
    view.binding.message.setVisibility(View.GONE);
  }
}
