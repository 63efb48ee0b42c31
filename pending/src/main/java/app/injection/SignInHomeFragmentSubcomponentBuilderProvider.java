package app.injection;

import inject.InstanceProvider;

public class SignInHomeFragmentSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public SignInHomeFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Builds a new builder per call; no instance is kept between calls.
    return new SignInHomeFragmentSubcomponentBuilder(component.self, null);
  }
}
