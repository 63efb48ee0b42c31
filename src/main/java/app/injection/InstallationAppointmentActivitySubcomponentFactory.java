/*
 * Builds the members injector for an InstallationAppointmentActivity from the stored AppComponent.
 */
package app.injection;

import com.miroro.inhome.schedule.InstallationAppointmentActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class InstallationAppointmentActivitySubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public InstallationAppointmentActivitySubcomponentFactory(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null activity fails in requireNonNull with NullPointerException, and an activity of
    // another type fails at the cast with ClassCastException.
    return new InstallationAppointmentActivityMembersInjector(component,
        Objects.requireNonNull((InstallationAppointmentActivity) instance));
  }
}
