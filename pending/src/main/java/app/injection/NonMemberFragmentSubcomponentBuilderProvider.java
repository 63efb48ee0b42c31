package app.injection;

import inject.InstanceProvider;

public class NonMemberFragmentSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public NonMemberFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // A new builder is created on each call; callers never share one instance.
    return new NonMemberFragmentSubcomponentBuilder(component.self, null);
  }
}
