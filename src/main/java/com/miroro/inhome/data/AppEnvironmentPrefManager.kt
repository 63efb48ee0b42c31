/*
 * Reads a user-selected environment from the "user_provided_app_env" preferences store as an enum.
 */
package com.miroro.inhome.data

import android.content.Context
import app.prefs.AppUpdatesPreferencesEditor

class AppEnvironmentPrefManager(context: Context) :
  AppUpdatesPreferencesEditor(context, "user_provided_app_env") {

  val environment: UserProvidedEnvironment
    get() = if (getString("environment", null) == "stg") {
      UserProvidedEnvironment.STAGING
    } else {
      UserProvidedEnvironment.TEFLON
    }

  enum class UserProvidedEnvironment {
    STAGING, TEFLON
  }
}
