/*
 * Battery counts as good when level is "good", null or blank.
 */
package com.miroro.inhome.data.models.extensions

import com.miroro.inhome.data.BatteryInformation

fun BatteryInformation.isGood(): Boolean = level == "good" || level.isNullOrBlank()
