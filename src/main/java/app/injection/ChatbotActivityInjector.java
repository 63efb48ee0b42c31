/*
 * Sets a ChatbotActivity's view-model factory and fragment injector from the app component when
 * inject receives that activity.
 */
package app.injection;

import com.miroro.inhome.core.models.ChatbotActivity;

import dagger.android.AndroidInjector;

public final class ChatbotActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public ChatbotActivityInjector(AppComponent component,
      ChatbotActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    ChatbotActivity activity = (ChatbotActivity) arg;

    activity.viewModelFactory = component.viewModelFactory.get();
    // This injector comes from a method on the component, not from a provider field like the
    // factory above.
    activity.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
