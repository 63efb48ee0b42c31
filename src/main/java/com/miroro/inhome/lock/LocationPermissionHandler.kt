/*
 * Passes each permission request's permissions and code directly to the lock fragment's
 * requestPermissions.
 */
package com.miroro.inhome.lock

import com.miroro.inhome.easy_permissions.models.PermissionRequest

internal class LocationPermissionHandler(private val fragment: LockFragment) : (PermissionRequest) -> Unit {
    override fun invoke(request: PermissionRequest) {
        fragment.requestPermissions(request.perms, request.code)
    }
}
