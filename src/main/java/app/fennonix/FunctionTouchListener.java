/*
 * Wraps a two-argument Kotlin function as a View touch listener, passing each view and event
 * straight through.
 */
package app.fennonix;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionTouchListener implements View.OnTouchListener {

  public final Function2 function;

  public FunctionTouchListener(final Function2 function) {
    this.function = function;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    // A non-Boolean result fails the cast; the returned value tells Android whether the touch was
    // handled.
    return ((Boolean) function.invoke(view, event)).booleanValue();
  }
}
