package app.injection;

import inject.InstanceProvider;

public class EnterVerificationCodeFragmentSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public EnterVerificationCodeFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Creates a separate builder on every call; nothing is cached between calls.
    return new EnterVerificationCodeFragmentSubcomponentBuilder(component.self, null);
  }
}
