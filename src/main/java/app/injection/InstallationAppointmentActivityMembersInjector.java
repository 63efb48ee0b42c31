package app.injection;

import com.miroro.inhome.schedule.InstallationAppointmentActivity;

import dagger.android.AndroidInjector;

/**
 * Fills an InstallationAppointmentActivity's view model factory, fragment injector and analytics
 * tracker from the AppComponent, in that order. Each value is fetched anew on every inject call.
 */
public final class InstallationAppointmentActivityMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public InstallationAppointmentActivityMembersInjector(AppComponent component,
      InstallationAppointmentActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // If the instance is not an InstallationAppointmentActivity, the first helper's cast throws
    // ClassCastException and no field is assigned.
    injectField0((InstallationAppointmentActivity) instance);
    injectField1((InstallationAppointmentActivity) instance);
    injectField2((InstallationAppointmentActivity) instance);
  }

  private void injectField0(InstallationAppointmentActivity instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }

  private void injectField1(InstallationAppointmentActivity instance) {
    // The fragment injector comes from a component method rather than from a provider field, and
    // it is requested again on each injection.
    instance.fragmentInjector = component.dispatchingAndroidInjector();
  }

  private void injectField2(InstallationAppointmentActivity instance) {
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
