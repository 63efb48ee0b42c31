/*
 * Context extensions that read and write the peripheral name and lock state in the private
 * "State_Cache" preferences, with "N/A" when nothing is stored; JvmName gives Java the class name
 * StateCacheKt instead of StateCacheKtKt.
 */
@file:JvmName("StateCacheKt")

package com.miroro.inhomekit.fennonix

import android.content.Context

fun Context.peripheralName() = run {
    val preference = getSharedPreferences("State_Cache", Context.MODE_PRIVATE)
    // getString returns a platform type, so the elvis operator keeps the result a non-null String.
    preference.getString("PeripheralName", "N/A") ?: "N/A"
}

fun Context.lockState() = run {
    val preference = getSharedPreferences("State_Cache", Context.MODE_PRIVATE)
    preference.getString("LockState", "N/A") ?: "N/A"
}

fun Context.setPeripheralName(name: String) {
    val preference = getSharedPreferences("State_Cache", Context.MODE_PRIVATE)
    val edit = preference.edit()
    edit.putString("PeripheralName", name)
    // apply updates the in-memory preferences at once and writes to disk in the background,
    // reporting no result.
    edit.apply()
}

fun Context.setLockState(name: String) {
    val preference = getSharedPreferences("State_Cache", Context.MODE_PRIVATE)
    val edit = preference.edit()
    edit.putString("LockState", name)
    edit.apply()
}
