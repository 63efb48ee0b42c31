/*
 * Turns epoch-millisecond times, Dates and Calendars into display strings, and tests them against
 * the current clock. Formatting mostly goes through Android DateUtils flag sets or the user's
 * system date pattern. Some methods instead use java.text formatters, which are passed to
 * formatWithFormatDate and then to formatWithCalendar. The smart formatters read the clock, run
 * the day, week and year checks in a fixed order and hand off to single-style formatters; the
 * date-and-time methods put a smart date label and a clock time into one localised template.
 * Further helpers count days, hours, months and years between instants, print second counts as
 * colon-separated durations and parse strings against a list of patterns.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import us.zoom.contactscenter.R;

public class TimeFormatUtils {

    /**
     * 86,400 seconds; formatDurationDhms uses it as the threshold for writing a day field.
     */
    public static final long SECONDS_PER_DAY = 60 * 60 * 24;
    public static final long SECONDS_PER_HOUR = 60 * 60;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long MILLIS_PER_HOUR = 3600000L;
    public static final long MILLIS_PER_MINUTE = 60000L;

    /**
     * 86,400,000 ms. The yesterday and tomorrow checks shift now by exactly this amount, and
     * startOfDayMillis rounds to multiples of it.
     */
    public static final long MILLIS_PER_DAY = DateUtils.DAY_IN_MILLIS;
    public static final String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String ISO_DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * The two patterns above read or write a numeric offset such as +0100 with Z. This one quotes
     * 'Z' as a literal letter, so text parsed with it takes its zone from the formatter, which is
     * GMT in parseDateToMillis.
     */
    public static final String ISO_DATE_TIME_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Uses the date pattern stored in system settings when there is one; otherwise it falls back
     * to a numeric date that includes the year.
     */
    public static String formatUserDate(Context context, long time) {
        String dateFormat = Settings.System.getString(
                context.getContentResolver(),
                Settings.System.DATE_FORMAT
        );

        if (StringUtil.INSTANCE.isEmptyString(dateFormat)) {
            int dateFormatFlag = DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_SHOW_YEAR |
                    DateUtils.FORMAT_NO_NOON |
                    DateUtils.FORMAT_NO_MIDNIGHT |
                    DateUtils.FORMAT_NUMERIC_DATE;
            return DateUtils.formatDateTime(context, time, dateFormatFlag);
        }
        // Android DateFormat.format applies the stored pattern in the default time zone.
        return DateFormat.format(dateFormat, time).toString();
    }

    // ============================================================
    // 1. 智能/相对时间
    // ============================================================

    public static String formatSmartDateTime(Context context, long timeMillis) {
        // Branch order matters. Yesterday is tested before the same-week check, so it gets its own
        // label even inside this week, and each later branch only sees times the earlier ones
        // rejected. Today gives a clock time, this week an abbreviated weekday, this year a date
        // with abbreviated month, and anything older a date with year.
        long now = System.currentTimeMillis();
        // Yesterday is now minus exactly 24 hours, compared by calendar day in the default zone.
        long yesterday = now - MILLIS_PER_DAY;

        if (isSameDay(timeMillis, now)) {
            return formatTimeOnly(context, timeMillis);
        } else if (isSameDay(timeMillis, yesterday)) {
            return context.getString(R.string.zm_lbl_yesterday_196942);
        } else if (isThisWeek(timeMillis)) {
            return formatTimeAbbrev(context, timeMillis);
        } else if (isThisYear(timeMillis)) {
            return formatDateTimeFull(context, timeMillis);
        } else {
            return formatDateTimeLongFull(context, timeMillis);
        }
    }

    /**
     * Mirrors formatSmartDateTime for upcoming times, with tomorrow (now plus 24 hours) in place
     * of yesterday. The week and year branches are shared, so a past time in the same week also
     * shows as a weekday.
     */
    public static String formatSmartDateTimeFuture(Context context, long timeMillis) {
        long now = System.currentTimeMillis();
        long tomorrow = now + MILLIS_PER_DAY;

        if (isSameDay(timeMillis, now)) {
            return formatTimeOnly(context, timeMillis);
        } else if (isSameDay(timeMillis, tomorrow)) {
            return context.getString(R.string.zm_lbl_tomorrow_287600);
        } else if (isThisWeek(timeMillis)) {
            return formatTimeAbbrev(context, timeMillis);
        } else if (isThisYear(timeMillis)) {
            return formatDateTimeFull(context, timeMillis);
        } else {
            return formatDateTimeLongFull(context, timeMillis);
        }
    }

    /**
     * Formats with the default-locale java.text date-time style. A null zone leaves the Calendar
     * in the default zone, and a null time returns null.
     */
    public static String formatDateTimeInZone(Context context, Date time, TimeZone timeZone) {
        java.text.DateFormat dfmt = java.text.DateFormat.getDateTimeInstance();
        return formatWithFormatDate(dfmt, time, timeZone);
    }

    public static String formatRelativeTimestamp(Context context, long timestamp) {
        // Each threshold is inclusive and measured as now minus timestamp; a timestamp in the
        // future gives a negative gap and lands in the first branch.
        long now = System.currentTimeMillis();

        if (isWithinMinute(now, timestamp)) {
            return context.getString(R.string.zm_lbl_sec_ago_271177);
        } else if (isWithinHour(now, timestamp)) {
            // Minutes are truncated: 150,000 ms ago gives 150,000 / 60,000 = 2.
            return context.getString(R.string.zm_lbl_min_ago_271177,
                    (now - timestamp) / MILLIS_PER_MINUTE);
        } else if (isToday(timestamp)) {
            // Reached only for gaps over an hour on the same calendar day; a time 3 h 40 m ago
            // shows 3.
            return context.getString(R.string.zm_lbl_hour_ago_271177,
                    (now - timestamp) / MILLIS_PER_HOUR);
        } else {
            // Anything before today gets a combined date label and clock time.
            return formatDateAndTime(context, timestamp);
        }
    }

    // ============================================================
    // 2. 标准日期格式
    // ============================================================

    public static String formatDateOrToday(Context context, long timeMillis) {
        // Puts a today label where formatSmartDateTime would print only the clock time; yesterday
        // and older keep the smart labels.
        long today = System.currentTimeMillis();
        if (isSameDay(timeMillis, today))
            return context.getString(R.string.zm_lbl_today_196942);
        else
            return formatSmartDateTime(context, timeMillis);
    }

    public static String formatDateTimeShort(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * The smart formatters use this for times outside the current year, so the year is requested
     * explicitly; ABBREV_ALL shortens the month and weekday names.
     */
    public static String formatDateTimeLongFull(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR |
                DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * A null context falls back to the JVM default-locale date format; with a context, the Android
     * user date format is used. In both cases the formatter takes over the given Calendar, so that
     * Calendar's zone decides which fields are printed.
     */
    public static String formatCalendarDate(Context context, Calendar calendar) {
        java.text.DateFormat dfmt = null;
        if (context == null) {
            dfmt = java.text.DateFormat.getDateInstance();
        } else {
            dfmt = DateFormat.getDateFormat(context);
        }
        return formatWithCalendar(dfmt, calendar);
    }

    /**
     * Same fallback as formatCalendarDate but for the time; the Android time format follows the
     * device 12- or 24-hour setting.
     */
    public static String formatCalendarTime(Context context, Calendar calendar) {
        java.text.DateFormat dfmt = null;
        if (context == null) {
            dfmt = java.text.DateFormat.getTimeInstance();
        } else {
            dfmt = DateFormat.getTimeFormat(context);
        }
        return formatWithCalendar(dfmt, calendar);
    }

    /**
     * Always uses the default-locale java.text date-time style, with or without a context.
     */
    public static String formatCalendarDateTime(Context context, Calendar calendar) {
        java.text.DateFormat dfmt = java.text.DateFormat.getDateTimeInstance();
        return formatWithCalendar(dfmt, calendar);
    }

    /**
     * Like formatCalendarDate but starts from a Date; a non-null zone can change which calendar
     * day is printed for the same instant.
     */
    public static String formatDateInZone(Context context, Date time, TimeZone timeZone) {
        java.text.DateFormat dfmt = null;
        if (context == null) {
            dfmt = java.text.DateFormat.getDateInstance();
        } else {
            dfmt = DateFormat.getDateFormat(context);
        }
        return formatWithFormatDate(dfmt, time, timeZone);
    }

    public static String formatTimeInZone(Context context, Date time, TimeZone timeZone) {
        java.text.DateFormat dfmt = null;
        if (context == null) {
            dfmt = java.text.DateFormat.getTimeInstance();
        } else {
            dfmt = DateFormat.getTimeFormat(context);
        }
        return formatWithFormatDate(dfmt, time, timeZone);
    }

    /**
     * NO_NOON and NO_MIDNIGHT keep 12:00 printed as a clock time rather than as a word.
     */
    public static String formatDateTime(Context context, long time) {
        int flag = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, time, flag);
    }

    /**
     * Uses formatDateTime's flags plus the year and capitalised AM/PM.
     */
    public static String formatDateTimeWithYear(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_CAP_AMPM |
                DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * Shows the date with an abbreviated month and sets no year flag; formatSmartDateTime calls it
     * only for times within the current year.
     */
    public static String formatDateTimeFull(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatDateWithYear(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatDateTimeCapAmPm(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON |
                DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatDateTimeWithWeekday(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY |
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR |
                DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatDateWithWeekday(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY |
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * Differs from formatDateWithWeekday only by NO_YEAR in place of SHOW_YEAR.
     */
    public static String formatDateWeekday(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY |
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * ABBREV_ALL shortens both the weekday and month names; formatDateWeekdayAbbrevAll below
     * differs only in dropping the year.
     */
    public static String formatDateWithWeekdayAbbrevAll(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatDateWeekdayAbbrevAll(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    // ============================================================
    // 3. 时间格式
    // ============================================================

    public static String formatTimeOnly(Context context, long timeMillis) {
        // Clock time only; formatDateAndTime and its past and future variants all use it for the
        // time half of their template.
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON |
                DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * Prints only the abbreviated weekday name, because no time or date flag is set; the smart
     * formatters use it for the same-week case.
     */
    public static String formatTimeAbbrev(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String formatTimeCapAmPm(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_AMPM |
                DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * Alias for formatTimeOnly.
     */
    public static String formatTime(Context context, long timeMillis) {
        return formatTimeOnly(context, timeMillis);
    }

    /**
     * 12-hour clock with an AM/PM marker, in the default locale and zone. A new SimpleDateFormat
     * on each call means callers on different threads never share formatter state.
     */
    public static String formatTimeHourMinute(long milliSeconds) {
        Date date = new Date(milliSeconds);
        String str = "hh:mm a";
        SimpleDateFormat loDateFormat = new SimpleDateFormat(str);
        return loDateFormat.format(date);
    }

    /**
     * 24-hour clock with seconds, for example 14:05:09, in the default zone.
     */
    public static String formatTimeHms(long milliSeconds) {
        Date date = new Date(milliSeconds);
        String str = "HH:mm:ss";
        SimpleDateFormat loDateFormat = new SimpleDateFormat(str);
        return loDateFormat.format(date);
    }

    // ============================================================
    // 4. 日期+时间
    // ============================================================

    public static String formatDateAndTime(Context context, long timeMillis) {
        // Fills the two-argument template with formatDateOrToday's label and the clock time, so a
        // time today reads as the today label followed by the time.
        return context.getString(
                R.string.zm_lbl_date_and_time_196942,
                formatDateOrToday(context, timeMillis),
                formatTimeOnly(context, timeMillis)
        );
    }

    public static String formatPastDateAndTime(Context context, long timeMillis) {
        // Today needs its own branch because formatSmartDateTime would also return just the clock
        // time, which would then appear twice in the template.
        if (isToday(timeMillis)) {
            return formatTimeOnly(context, timeMillis);
        } else {
            return context.getString(
                    R.string.zm_lbl_date_and_time_196942,
                    formatSmartDateTime(context, timeMillis),
                    formatTimeOnly(context, timeMillis)
            );
        }
    }

    public static String formatFutureDateAndTime(Context context, long timeMillis) {
        // Same handling of today as formatPastDateAndTime, but the label comes from the
        // future-facing smart formatter.
        if (isToday(timeMillis)) {
            return formatTimeOnly(context, timeMillis);
        } else {
            return context.getString(
                    R.string.zm_lbl_date_and_time_196942,
                    formatSmartDateTimeFuture(context, timeMillis),
                    formatTimeOnly(context, timeMillis)
            );
        }
    }

    // ============================================================
    // 5. 判断方法
    // ============================================================

    public static boolean isToday(long time) {
        // Compares by calendar day in the default zone, not by a 24-hour window.
        long today = System.currentTimeMillis();
        return isSameDay(time, today);
    }

    public static boolean isYesterday(long time) {
        // Shifts now back by exactly 24 hours before the day comparison.
        long yesterday = System.currentTimeMillis() - MILLIS_PER_DAY;
        return isSameDay(time, yesterday);
    }

    public static boolean isTomorrow(long time) {
        long tomorrow = System.currentTimeMillis() + MILLIS_PER_DAY;
        return isSameDay(time, tomorrow);
    }

    public static boolean isThisWeek(long timeMillis) {
        return isSameWeek(System.currentTimeMillis(), timeMillis);
    }

    public static boolean isThisYear(long timeMillis) {
        return isSameYear(System.currentTimeMillis(), timeMillis);
    }

    /**
     * True when timeMillis lies strictly before the current clock; equal times give false.
     */
    public static boolean isAfterNow(long timeMillis) {
        return System.currentTimeMillis() > timeMillis;
    }

    public static boolean isWithinHour(long now, long timestamp) {
        // Inclusive and one-sided: any timestamp at or after now also counts, because the
        // difference is then zero or negative.
        return (now - timestamp) <= MILLIS_PER_HOUR;
    }

    public static boolean isWithinMinute(long now, long timestamp) {
        return (now - timestamp) <= MILLIS_PER_MINUTE;
    }

    /**
     * Uses Date's year, month and day-of-month getters, which read the default time zone, so 23:59
     * and 00:01 the next morning count as different days.
     */
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);

        return date1.getYear() == date2.getYear() &&
                date1.getMonth() == date2.getMonth() &&
                date1.getDate() == date2.getDate();
    }

    /**
     * Both the calendar year and WEEK_OF_YEAR must match, and week numbering follows the default
     * locale. A week that spans the new year therefore splits, because its days carry different
     * years.
     */
    public static boolean isSameWeek(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        return isSameYear(time1, time2) &&
                calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The year and month fields, in the default zone, must both match.
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    public static boolean isSameYear(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    // ============================================================
    // 6. 时长计算
    // ============================================================

    public static int daysBetween(long time1, long time2) {
        // Computed as time1 minus time2 after both are floored to the start of their day, so the
        // result is positive when time1 is later. With time2 at 01:00 on one day and time1 at
        // 05:00 two days later, the floored difference is 172,800,000 ms, which gives 2.
        long days = startOfDayMillis(time1) - startOfDayMillis(time2);
        return (int) (days / MILLIS_PER_DAY);
    }

    public static int hoursBetween(long time1, long time2) {
        // The operand order is the reverse of daysBetween: the result is positive when time2 is
        // later and truncated toward zero, so 5,400,000 ms gives 1.
        long hours = time2 - time1;
        return (int) (hours / MILLIS_PER_HOUR);
    }

    /**
     * Counts calendar month steps from time1 to time2 using zero-based MONTH and ignoring the day
     * of month. November of one year to February of the next gives 1 * 12 + 1 - 10 = 3.
     */
    public static int monthsBetween(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        calendar2.setTimeInMillis(time2);

        int yearsBetween = yearsBetween(time1, time2);
        int months = yearsBetween * 12;

        return months + calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);
    }

    /**
     * Difference of calendar years only, so the last day of one year and the first day of the next
     * already count as 1.
     */
    public static int yearsBetween(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        calendar2.setTimeInMillis(time2);

        return calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR);
    }

    /**
     * Builds hh:mm:ss from a second count, carrying each remainder into the next step. 3725 takes
     * 1 hour and leaves 125, then takes 2 minutes and leaves 5, giving 01:02:05. Hours above 99
     * simply print more digits.
     */
    public static String formatDurationHms(long durationSeconds) {
        long seconds = durationSeconds;
        StringBuilder durationBuilder = new StringBuilder();
        if (seconds >= SECONDS_PER_HOUR) {
            long hours = durationSeconds / SECONDS_PER_HOUR;
            seconds = durationSeconds % SECONDS_PER_HOUR;

            durationBuilder.append(String.format("%02d", hours));
            durationBuilder.append(":");
        } else {
            durationBuilder.append("00:");
        }

        if (seconds >= SECONDS_PER_MINUTE) {
            long minutes = seconds / SECONDS_PER_MINUTE;
            seconds = seconds % SECONDS_PER_MINUTE;

            durationBuilder.append(String.format("%02d", minutes));
            durationBuilder.append(":");
        } else {
            durationBuilder.append("00:");
        }

        // A negative input skips both branches above, so the output is 00:00: followed by the
        // signed seconds, for example 00:00:-5.
        durationBuilder.append(String.format("%02d", (int) seconds));
        return durationBuilder.toString();
    }

    /**
     * Works like formatDurationHms but puts an unpadded day field in front once the count reaches
     * a day. 90061 splits into 1 day, 1 hour, 1 minute and 1 second and prints as 1:01:01:01.
     * Under an hour only mm:ss is printed, so 125 gives 02:05.
     */
    public static String formatDurationDhms(long durationSeconds) {
        long seconds = durationSeconds;
        StringBuilder durationBuilder = new StringBuilder();
        if (seconds >= SECONDS_PER_DAY) {
            long days = durationSeconds / SECONDS_PER_DAY;
            seconds = durationSeconds % SECONDS_PER_DAY;

            durationBuilder.append(days);
            durationBuilder.append(":");
        }

        // the hour part is left out entirely when under one hour
        if (seconds >= SECONDS_PER_HOUR) {
            long hours = seconds / SECONDS_PER_HOUR;
            seconds = seconds % SECONDS_PER_HOUR;

            durationBuilder.append(String.format("%02d", hours));
            durationBuilder.append(":");
        } else if (durationSeconds >= SECONDS_PER_DAY) {
            durationBuilder.append("00:");
        }

        if (seconds >= SECONDS_PER_MINUTE) {
            long minutes = seconds / SECONDS_PER_MINUTE;
            seconds = seconds % SECONDS_PER_MINUTE;

            durationBuilder.append(String.format("%02d", minutes));
            durationBuilder.append(":");
        } else {
            durationBuilder.append("00:");
        }

        durationBuilder.append(String.format("%02d", (int) seconds));
        return durationBuilder.toString();
    }

    // ============================================================
    // 7. 辅助方法
    // ============================================================

    public static String getRelativeTimeString(long timeMillis) {
        // Reads now through Calendar and lets DateUtils phrase the gap in the system locale, with
        // minutes as the finest unit.
        Calendar calendar = Calendar.getInstance();
        long nowMillis = calendar.getTimeInMillis();
        return android.text.format.DateUtils.getRelativeTimeSpanString(
                timeMillis, nowMillis, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Floors to a local day start using only the zone's raw offset, so daylight saving shifts are
     * not applied. With offset 3,600,000 and time 90,000,000: (93,600,000 / 86,400,000) *
     * 86,400,000 - 3,600,000 = 82,800,000, which is local midnight of that day. A negative sum
     * rounds toward zero rather than down.
     */
    public static long startOfDayMillis(long timeMillis) {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        long offset = defaultTimeZone.getRawOffset();
        return ((offset + timeMillis) / MILLIS_PER_DAY) * MILLIS_PER_DAY - offset;
    }

    /**
     * Tries each pattern in order and returns the first successful parse as epoch milliseconds; an
     * empty string, an empty pattern list or no match all give -1.
     */
    public static long parseDateToMillis(String dateString, String... formats) {
        if (StringUtil.INSTANCE.isEmptyString(dateString))
            return -1;

        Date date = null;
        for (String format : formats) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // GMT applies only when the text carries no zone; a pattern with Z takes the offset
            // from the text instead.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                // parse(String) may stop before the end of the text, so a shorter pattern listed
                // first can match a longer string and keep later patterns from being tried.
                date = dateFormat.parse(dateString);
                break;
            } catch (ParseException e) {
                // try the next pattern
            }
        }

        return date == null ? -1 : date.getTime();
    }

    // ============================================================
    // 私有辅助方法
    // ============================================================

    private static String formatWithFormatDate(java.text.DateFormat df, Date time, TimeZone timeZone) {
        // A null formatter or time yields null rather than an exception.
        if (df == null || time == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        if (timeZone != null) {
            // Setting the zone after the time keeps the instant and recomputes the fields, so the
            // printed day and hour follow timeZone.
            cal.setTimeZone(timeZone);
        }
        return formatWithCalendar(df, cal);
    }

    private static String formatWithCalendar(java.text.DateFormat df, Calendar calender) {
        if (df == null || calender == null) {
            return null;
        }
        // This replaces the formatter's own calendar, so the DateFormat passed in keeps this
        // Calendar and its zone after the call.
        df.setCalendar(calender);
        return df.format(calender.getTime());
    }
}
