/*
 * Holds the settings for one permission request (dialog theme, request code, permission names,
 * rationale callback and button texts) with equality, hashing and toString that treat the
 * permission array by content. The nested Builder keeps defaults: code 0, a rationale that does
 * nothing, no permissions, and the platform OK and Cancel strings when a context is given.
 */
package com.miroro.inhome.easy_permissions.models

import android.content.Context
import java.util.Arrays

class PermissionRequest(
    var theme: Int,
    var code: Int,
    var perms: Array<String>,
    var rationale: (PermissionRequest) -> Unit,
    var positiveButtonText: String?,
    var negativeButtonText: String?
) {
    // Compares the permissions by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a PermissionRequest.
        if (javaClass != other?.javaClass) return false

        other as PermissionRequest

        if (theme != other.theme) return false
        if (code != other.code) return false
        if (!Arrays.equals(perms, other.perms)) return false
        // The rationale is compared with the function's own equals, so two separately created
        // lambdas normally make requests unequal.
        if (rationale != other.rationale) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (negativeButtonText != other.negativeButtonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme
        result = 31 * result + code
        // Hashing the array by content keeps hashCode consistent with equals.
        result = 31 * result + Arrays.hashCode(perms)
        result = 31 * result + rationale.hashCode()
        result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
        result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PermissionRequest(theme=$theme, code=$code, perms=${Arrays.toString(perms)}, " +
            "rationale=$rationale, positiveButtonText=$positiveButtonText, " +
            "negativeButtonText=$negativeButtonText)"
    }

    /**
     * Builder used to create a permission request.
     */
    class Builder(private val context: Context?) {
        var code = 0
        var rationale: (PermissionRequest) -> Unit = { }
        var permissions: Array<String> = arrayOf()
        /**
         * With a null context both button texts start as null.
         */
        var positiveButtonText = context?.getString(android.R.string.ok)
        var negativeButtonText = context?.getString(android.R.string.cancel)
    }
}
