/*
 * Decides whether a pass grants access to a given device right now. The device's UUID must appear
 * in the pass location's device list. The schedule must be FIXED, with the current time at or
 * after startAt and before endAt. A device not on the list returns false without reading the
 * schedule. A listed device with any other schedule type throws.
 */
package app.core;

import app.di.Pass2;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ScheduleChecker {
    public static final boolean isPassActive(Pass2 pass, UUID deviceId) {
        Pass2.Schedule2.ScheduleType scheduleType;
        List<Pass2.DeviceReference> list = pass.location.devices;
        boolean isTargetDevice = false;
        
        // A List is always a Collection, so this is just an emptiness test; an empty device list
        // means no match.
        boolean isEmpty = (list instanceof Collection) && list.isEmpty();
        if (!isEmpty) {
            Iterator<Pass2.DeviceReference> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // areEqual tolerates a null UUID on either side; the scan stops at the first
                // match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(it.next().uuid, deviceId)) {
                    isTargetDevice = true;
                    break;
                }
            }
        }

        if (isTargetDevice && (scheduleType = pass.location.schedule.type) == Pass2.Schedule2.ScheduleType.FIXED) {
            Pass2.Schedule2.FixedSchedule fixedSchedule = pass.location.schedule.fixed;
            // A FIXED schedule without fixed dates throws NullPointerException here.
            kotlin.jvm.internal.Intrinsics.checkNotNull(fixedSchedule);
            
            Date startAt = fixedSchedule.startAt;
            Date endAt = fixedSchedule.endAt;
            Date now = new Date();
            
            // check if current time between startAt and endAt
            if (startAt.compareTo(now) <= 0 && now.compareTo(endAt) < 0) {
                return true;
            }
            return false;
        } else if (isTargetDevice) {
            throw new IllegalStateException(("Unexpected schedule type " + pass.location.schedule.type + ".").toString());
        } else {
            return false;
        }
    }
}
