package app.fennonix;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 treat target as a two-argument touch function. (The merged class's other kind, a
 * touch handler of the marketing-push SDK's feed fragment, is not in that SDK's stand-in.)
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
        throw new AssertionError(kind);
    }
  }
}
