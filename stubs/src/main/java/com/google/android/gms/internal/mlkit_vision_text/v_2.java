// Stand-in for a type of ML Kit's text recognition (play-services-mlkit-text-recognition runs inside
// Play services, which this build replaces; see README): its list helper, which app.text.TextResult
// converts each parcelled node's children with.
package com.google.android.gms.internal.mlkit_vision_text;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class v_2 {
  private v_2() {}

  /** A new list holding each element of the given list as the function turns it. */
  public static <F, T> List<T> a(List<F> from, Function<? super F, ? extends T> function) {
    List<T> to = new ArrayList<>(from.size());
    for (F element : from) {
      to.add(function.apply(element));
    }
    return to;
  }
}
