/*
 * Returns a new NonMemberFragmentSubcomponentBuilder on each get, built from the component's self
 * field alone.
 */
package app.injection;

import javax.inject.Provider;

public class NonMemberFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public NonMemberFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new NonMemberFragmentSubcomponentBuilder(component.self);
  }
}
