/*
 * Returns a new VerifyPhoneFragmentSubcomponentBuilder on each get, built from the component's
 * self field alone.
 */
package app.injection;

import javax.inject.Provider;

public class VerifyPhoneFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public VerifyPhoneFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new VerifyPhoneFragmentSubcomponentBuilder(component.self);
  }
}
