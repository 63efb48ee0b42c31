/*
 * Stores the set of delivery ids already seen, in the preferences named doorstep_prefs under the
 * key seen_deliveries.
 */
package com.miroro.inhome.data.models

import android.content.Context

import app.prefs.AppUpdatesPreferencesEditor

class DoorstepPrefManager(ctx: Context) : AppUpdatesPreferencesEditor(ctx, "doorstep_prefs") {

    var seenDeliveries: Set<String>
        get() = getStringSet("seen_deliveries")
        set(ids) {
            putStringsSet("seen_deliveries", ids)
        }
}
