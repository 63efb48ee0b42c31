/*
 * Sealed set of Parcelable singleton choices, each with a fixed string name, including a None
 * object.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class PendingInstallationChoices(
  val name: String
): Parcelable {
  @Parcelize
  object AladdinConnect : PendingInstallationChoices("aladdin")

  @Parcelize
  object Level : PendingInstallationChoices("level")

  @Parcelize
  object None : PendingInstallationChoices("none")
}
