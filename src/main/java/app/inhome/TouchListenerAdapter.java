package app.inhome;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a Kotlin two-argument function to View.OnTouchListener. The function must return a non-null Boolean
 * telling Android whether the touch is consumed.
 */
public final class TouchListenerAdapter implements View.OnTouchListener {
   public final Function2 handler;

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return (Boolean) this.handler.invoke(view, event);
   }

   public TouchListenerAdapter(Function2 handler) {
      this.handler = handler;
   }
}
