/*
 * Gives each thread its own reusable Calendar, so no instance is shared across threads and none is
 * allocated per call. CalendarFactory.acquire resets the thread's calendar to a date and zone, and
 * withCalendar lets a callback adjust it and returns the resulting Date. Because the same instance
 * is reused, a ThreadCalendar from acquire is valid only until the next acquire on that thread.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class ThreadCalendar {
    public static final CalendarFactory helper = new CalendarFactory();
    public static final ThreadLocal<ThreadCalendar> threadLocal = new ThreadLocal<ThreadCalendar>() {
        @Override
        public ThreadCalendar initialValue() {
            return new ThreadCalendar(Calendar.getInstance());
        }
    };
    public final Calendar calendar;

    public ThreadCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    // HOUR_OF_DAY * 60 + MINUTE
    public final int minutesOfDay() {
        // For example, 14:30 gives 14 * 60 + 30 = 870, and results range from 0 to 1439.
        return (this.calendar.get(11) * 60) + this.calendar.get(12);
    }

    public static final class CalendarFactory {
        public CalendarFactory() {
        }

        public final ThreadCalendar acquire(Date date, TimeZone timeZone) {
            ThreadCalendar threadCalendar = ThreadCalendar.threadLocal.get();
            Intrinsics.checkNotNull(threadCalendar);
            Calendar calendar = threadCalendar.calendar;
            calendar.setTime(date);
            // The zones are compared by ID, so an equal zone is not set again. setTime comes
            // first; a later setTimeZone keeps the same instant and only recomputes the fields.
            if (!Intrinsics.areEqual(calendar.getTimeZone().getID(), timeZone.getID())) {
                calendar.setTimeZone(timeZone);
            }
            return threadCalendar;
        }

        // Bit 0 of the mask selects the default time zone.
        public static Date withCalendar(CalendarFactory calendarFactory, Date date, TimeZone timeZone, Function1 function1, int i) {
            // For example, i = 1 ignores the timeZone argument and uses TimeZone.getDefault(),
            // while i = 0 uses the given zone.
            ThreadCalendar acquire = calendarFactory.acquire(date, (i & 1) != 0 ? TimeZone.getDefault() : timeZone);
            try {
                function1.invoke(acquire);
                // Read after the callback, so the returned Date reflects any fields the callback
                // changed.
                return acquire.calendar.getTime();
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
