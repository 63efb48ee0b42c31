package app.core

import android.content.Context

/**
 * Records that the user denied the permission: the flag under its name in "PERMISSION_PREFERENCES",
 * which isPermissionPermanentlyDenied reads.
 */
fun Context.markPermissionDenied(permission: String) {
    getSharedPreferences("PERMISSION_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply()
}
