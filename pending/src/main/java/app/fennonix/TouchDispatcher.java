package app.fennonix;

import android.view.MotionEvent;
import android.view.View;

import com.appboy.ui.AppboyXamarinFormsFeedFragment;

import functions.Function2;

import runtime.Intrinsics;

/**
 * Kinds 0 and 1 treat target as a two-argument touch function. Any other kind passes it to the
 * fragment's static touch handler.
 */
public final class TouchDispatcher implements View.OnTouchListener {

  public final Object target;

  public final int kind;

  public TouchDispatcher(final Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent) {
    switch (kind) {
      case 0:
        Function2 function;
        function = (Function2) target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(view, motionevent)).booleanValue();
      case 1:
        function = (Function2) target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(view, motionevent)).booleanValue();
      default:
        // The target must then be that fragment type, or the cast throws.
        return AppboyXamarinFormsFeedFragment.c((AppboyXamarinFormsFeedFragment) target, view, motionevent);
    }
  }
}
