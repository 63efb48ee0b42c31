/*
 * Lists three alcohol service kinds, each bound to a lowercase JSON string.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.Json

enum class AlcoholServiceType{
    @Json(name = "doorstep")
    Doorstep,

    @Json(name = "attended")
    Attended,

    @Json(name = "unattended")
    Unattended
}
