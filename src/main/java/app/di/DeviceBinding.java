/*
 * Nine outcome constants with no fields; ordinals follow declaration order.
 */
package app.di;

public enum DeviceBinding {
   SUCCESS,
   TIMEOUT,
   STALL,
   INTERNAL_ERROR,
   ALREADY_THERE,
   BATTERY_VOLTAGE_DROOPED,
   INVALID_INSTALL,
   BATTERY_CRITICALLY_LOW,
   UNKNOWN;
}
