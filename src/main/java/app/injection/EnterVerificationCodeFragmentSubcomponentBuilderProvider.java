/*
 * Returns a new EnterVerificationCodeFragmentSubcomponentBuilder on each get, built from the
 * component's self field alone.
 */
package app.injection;

import javax.inject.Provider;

public class EnterVerificationCodeFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public EnterVerificationCodeFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new EnterVerificationCodeFragmentSubcomponentBuilder(component.self);
  }
}
