package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding a shown view as a user reads the screen. */
public final class Views {
  private Views() {}

  /** The first text view under this view that shows exactly this text, or null. */
  public static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
