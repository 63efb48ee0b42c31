package com.miroro.inhome.data.models

import lh.f_2
import lh.g_2

/**
 * The doors list is required, but an empty array is accepted.
 */
@g_2(generateAdapter = true)
data class DoorsList(
    @f_2(name = "doors")
    val doors: List<Door>
)
