/*
 * Turns a ChatbotActivity into a ChatbotActivityInjector that shares this builder's app component.
 */
package app.injection;

import com.miroro.inhome.core.models.ChatbotActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ChatbotActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public ChatbotActivitySubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    ChatbotActivity arg = (ChatbotActivity) seedInstance;
    // A null seed passes the cast unchanged, so this check is what rejects it, with a
    // NullPointerException.
    Objects.requireNonNull(arg);
    return new ChatbotActivityInjector(component, arg);
  }
}
