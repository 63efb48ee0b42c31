package app.core;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import views.ViewUtils;

/** Helpers that the generated navigation classes and the merged inset listeners share. */
public final class ConfigUtils {
  private ConfigUtils() {}

  /** The class's name followed by the text, appended to builder; returns the whole builder text. */
  public static String appendClassName(Class<?> type, StringBuilder builder, String text) {
    return builder.append(type.getName()).append(text).toString();
  }

  /** before, the number, then after: the toString of a generated navigation action. */
  public static String concatIntString(String before, int number, String after) {
    return before + number + after;
  }

  /** An app bar's inset step: the named view is checked, then the bar's top padding follows the top inset. */
  public static void bindAppBar(View view, String name, WindowInsetsCompat insets, View bar) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, name);
    ViewUtils.applyTopInset(bar, insets.getSystemWindowInsetTop());
  }
}
