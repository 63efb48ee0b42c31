/*
 * Holds the installer session token parsed from the JSON field installer_session_token.
 */
package com.miroro.inhome.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallationCodeResponse(
    @Json(name = "installer_session_token") val installerSessionToken: String
)
