/*
 * Three coarse battery levels as singleton objects that carry no data.
 */
package com.miroro.inhomekit.fennonix

sealed class BatteryLevel {
    object Low : BatteryLevel()
    object Medium : BatteryLevel()
    object High : BatteryLevel()
}
