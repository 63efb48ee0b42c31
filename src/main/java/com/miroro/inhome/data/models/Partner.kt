/*
 * Closed set of partner singletons, each Parcelable and carrying a fixed string name; sealing lets
 * when-expressions over Partner be exhaustive.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Supported partners.
 */

sealed class Partner(val name: String): Parcelable {
  @Parcelize
  object OHD : Partner("ohd")

  @Parcelize
  object Genie : Partner("genie")

  @Parcelize
  object MyQ : Partner("myQ")

  @Parcelize
  object Homebase : Partner("homebase")

  @Parcelize
  object None : Partner("none")
}
