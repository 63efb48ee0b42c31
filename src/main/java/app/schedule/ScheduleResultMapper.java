/*
 * Turns a ScheduleResponse into a schedule state, pushes that state to the data source's state
 * relay and then returns it, so relay observers and the stream caller get the same value. The
 * requested window, zone, group, device and family are captured at construction. An on-tech order
 * wins over everything else. Otherwise a response with both a start and an end becomes Scheduled
 * with the response's times, and a missing start or end becomes Unscheduled.
 */
package app.schedule;

import com.miroro.inhome.authentication.ScheduleResponse;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

import org.threeten.bp.ZonedDateTime;

public final class ScheduleResultMapper
    implements Function<Object, InstallationScheduleDataSource.ScheduleState> {

  public final ZonedDateTime end;

  public final ZonedDateTime start;

  public final String zoneId;

  public final String groupId;

  public final String deviceId;

  public final DeviceFamily deviceFamily;

  public final InstallationScheduleDataSource dataSource;

  public ScheduleResultMapper(final ZonedDateTime start, final ZonedDateTime end, final String zoneId,
      final String groupId, final String deviceId, final DeviceFamily deviceFamily,
      InstallationScheduleDataSource dataSource) {
    this.start = start;
    this.end = end;
    this.zoneId = zoneId;
    this.groupId = groupId;
    this.deviceId = deviceId;
    this.deviceFamily = deviceFamily;
    this.dataSource = dataSource;
  }

  @Override
  public final InstallationScheduleDataSource.ScheduleState apply(final Object o) {
    final ZonedDateTime start = this.start;
    final ZonedDateTime end = this.end;
    final String zoneId = this.zoneId;
    final String groupId = this.groupId;
    final String deviceId = this.deviceId;
    final DeviceFamily deviceFamily = this.deviceFamily;
    final InstallationScheduleDataSource dataSource = this.dataSource;
    final ScheduleResponse response = (ScheduleResponse) o;
    Intrinsics.checkNotNullParameter(deviceFamily, "$deviceFamily");
    Intrinsics.checkNotNullParameter(dataSource, "this$0");
    final DeviceFamily standardFamily;
    // Only the exact string "grocery_box" marks the response as the grocery box family; null or
    // any other value counts as standard.
    if (Intrinsics.areEqual(response.getDeviceSetupFamily(), "grocery_box")) {
      standardFamily = DeviceFamily.FennoNixFamily.INSTANCE;
    } else {
      standardFamily = DeviceFamily.StandardFamily.INSTANCE;
    }
    InstallationScheduleDataSource.ScheduleState scheduleState;
    // An on-tech order keeps the requested times and the caller's family, ignoring the response's
    // times and family.
    if (response.getOnTechOrder() != null) {
      scheduleState = new InstallationScheduleDataSource.ScheduleState.OnTechScheduled(start, end, zoneId, groupId,
          deviceId, deviceFamily);
    } else {
      final ZonedDateTime scheduledStart = response.getStart();
      // Both start and end must be present; a start with a null end, for example, yields
      // Unscheduled.
      if (scheduledStart != null) {
        final ZonedDateTime scheduledEnd = response.getEnd();
        if (scheduledEnd != null) {
          DeviceFamily deviceFamily2;
          // The grocery box family wins if either side marks it. For example, a standard caller
          // with a "grocery_box" response gives FennoNixFamily.
          if ((deviceFamily instanceof DeviceFamily.FennoNixFamily)
              || (standardFamily instanceof DeviceFamily.FennoNixFamily)) {
            deviceFamily2 = DeviceFamily.FennoNixFamily.INSTANCE;
          } else {
            deviceFamily2 = DeviceFamily.StandardFamily.INSTANCE;
          }
          scheduleState = new InstallationScheduleDataSource.ScheduleState.Scheduled(scheduledStart, scheduledEnd,
              zoneId, groupId, deviceId, deviceFamily2);
        } else {
          scheduleState = InstallationScheduleDataSource.ScheduleState.Unscheduled.INSTANCE;
        }
      } else {
        scheduleState = InstallationScheduleDataSource.ScheduleState.Unscheduled.INSTANCE;
      }
    }
    // Every branch reaches this line, so each mapped response also emits exactly once on the
    // relay.
    dataSource.getStateRelay().accept(scheduleState);
    return scheduleState;
  }
}
