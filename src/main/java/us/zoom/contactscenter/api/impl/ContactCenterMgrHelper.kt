/*
 * Declares what a session manager exposes, such as key, user identity, state and control actions,
 * plus a lookup from a key to such a manager. userLoginHelper returns null for a null or empty
 * key, or when the found service does not implement this interface.
 */
package us.zoom.contactscenter.api.impl

import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCService

internal interface ContactCenterMgrHelper {

    companion object {
        /**
         * A single map in the companion, shared by every caller and keyed by string.
         */
        val contactMgrs = HashMap<String, ZoomCCService>()

        /**
         * For example, a key whose service is a plain ZoomCCService gives null rather than a cast
         * failure.
         */
        fun userLoginHelper(key: String?): ContactCenterMgrHelper? {
            if (key.isNullOrEmpty()) {
                return null
            }

            return ZoomCCInterface.findZoomCCService(key)?.run {
                if (this is ContactCenterMgrHelper) {
                    this
                } else {
                    null
                }
            }
        }
    }

    fun getKey(): String

    fun getUserName(): String

    fun getUserId(): String

    fun getUserZoomId(): String?

    fun isAuthing(): Boolean

    fun isRejoin(): Boolean

    fun getMode(): Int

    fun getIMStatus(): Int

    fun sendClientEvent(clientEvent: ClientEvent)

    fun retry()

    fun goToOffline()

    fun resumeFromOffline()

    fun cancelRequest(requestId: String?)

}
