/*
 * Sealed Parcelable root type, so its values can be placed in a Bundle.
 */
package com.miroro.inhome.settings

import android.os.Parcelable

sealed class IncludeDeviceSegue: Parcelable
