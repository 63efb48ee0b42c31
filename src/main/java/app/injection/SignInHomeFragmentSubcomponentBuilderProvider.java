/*
 * Returns a new SignInHomeFragmentSubcomponentBuilder on each get, built from the component's self
 * field with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class SignInHomeFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public SignInHomeFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new SignInHomeFragmentSubcomponentBuilder(component.self, null);
  }
}
