/*
 * Shared service contract: initialize with an entry ID and optional server type, log in and off,
 * launch the UI, and read identity.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.CCServerType

interface ZoomCCService {
    fun fetchUI(): Int

    fun init(entryId: String)

    fun init(entryId: String, serverType: CCServerType)

    fun login(): Int

    fun logoff()

    fun isLogin(): Boolean

    fun getUserZoomId(): String?
}
