/*
 * Adapts a two-argument Kotlin function into a View touch listener, so the function decides each
 * touch.
 */
package app.fennonix;

import android.view.MotionEvent;
import android.view.View;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FennoNixTouchListener implements View.OnTouchListener {

  public final Function2 function;

  public FennoNixTouchListener(final Function2 function) {
    this.function = function;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    // The function must return a Boolean or the cast fails; true reports the touch as consumed.
    return ((Boolean) function.invoke(view, event)).booleanValue();
  }
}
