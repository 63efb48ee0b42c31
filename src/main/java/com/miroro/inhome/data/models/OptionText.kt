package com.miroro.inhome.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Option Text model.
 */
@Parcelize
data class OptionText(
  val displayValue: String,
  val value: String,
  val description: String
) : Parcelable
