/*
 * Extension members that derive facts about a Lock and its Category: a battery check, Homebase
 * online and offline tests, membership tests against fixed category sets, and a display name built
 * from the location. @file:JvmName makes Java callers see these as static methods of LockKt.
 */
@file:JvmName("LockKt")

package com.miroro.inhome.data.models

import com.miroro.inhome.data.models.extensions.isGood
import java.util.Locale

/**
 * False when batteryInfo is null; otherwise the battery counts as low exactly when isGood()
 * returns false.
 */
val Lock.isBatteryLow: Boolean
    get() = batteryInfo != null && !batteryInfo.isGood()

val Lock.Category.isExistingEntryDevice: Boolean
    get() = setOf(Lock.Category.KeypadDoor, Lock.Category.KeypadGarage, Lock.Category.Genie, Lock.Category.Homebase).contains(this)

val Lock.isHomebase: Boolean
    get() = device_category == Lock.Category.Homebase

fun Lock.isHomebaseOffline() = device_category == Lock.Category.Homebase && status == LockStatus.Offline
fun Lock.isHomebaseOnline() = device_category == Lock.Category.Homebase && status == LockStatus.Online

fun Lock.Category.isSupportedLock() = setOf(Lock.Category.FennoNix, Lock.Category.KeypadDoor, Lock.Category.KeypadGarage, Lock.Category.LevelLock, Lock.Category.PendingInstallation).contains(this)

/**
 * The check ignores case under Locale.ROOT, so "Front door" becomes "Front door lock", while "Back
 * Lock" and "Blocked gate" come back unchanged.
 */
fun Lock.nameBasedOnLocation() = this.location + (if (this.location.lowercase(Locale.ROOT).contains("lock")) "" else " lock")

fun Lock.Category.needsDeliverySettings(): Boolean =
    setOf(Lock.Category.LevelLock, Lock.Category.KeypadDoor, Lock.Category.Homebase, Lock.Category.KeypadGarage, Lock.Category.Genie, Lock.Category.OHD, Lock.Category.MyQLock).contains(this)

/**
 * Holds the same seven categories as needsDeliverySettings in a different order; editing one set
 * does not change the other.
 */
fun Lock.Category.needsDeviceSettings(): Boolean =
    setOf(Lock.Category.LevelLock, Lock.Category.KeypadDoor, Lock.Category.KeypadGarage, Lock.Category.Genie, Lock.Category.OHD, Lock.Category.Homebase, Lock.Category.MyQLock).contains(this)


val Lock.Category.isHomebase
    get() = this is Lock.Category.Homebase
