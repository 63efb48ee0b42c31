/*
 * Seven days from SUNDAY (ordinal 0) to SATURDAY (6), then UNKNOWN (7); SerialWith names
 * DefaultStatusHolder.
 */
package app.di;

import app.core.DefaultStatusHolder;
import app.serialization.SerialWith;

@SerialWith(with = DefaultStatusHolder.class)
public enum Weekday2 {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    UNKNOWN,
}
