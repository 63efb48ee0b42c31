package app.inhome;

import android.view.MotionEvent;
import android.view.View;

import functions.TwoArgFunction;

/**
 * Adapts a TwoArgFunction to View.OnTouchListener. The function must return a non-null Boolean
 * telling Android whether the touch is consumed.
 */
public final class TouchListenerAdapter implements View.OnTouchListener {
   public final TwoArgFunction handler;

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return (Boolean) this.handler.invoke(view, event);
   }

   public TouchListenerAdapter(TwoArgFunction handler) {
      this.handler = handler;
   }
}
