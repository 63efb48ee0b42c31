/*
 * Offers three NavDirections factories that forward unchanged to NavGraphDirections. The private
 * constructor leaves the companion as the only entry point.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.NavGraphDirections

class ChatDirections private constructor() {
    companion object {

        fun fromSdkInitParams(initParams: CCSDKInitParams): NavDirections {
            return NavGraphDirections.fromSdkInitParams(initParams)
        }

        fun fromEntryId(entryId: String): NavDirections {
            return NavGraphDirections.fromEntryId(entryId)
        }

        /**
         * isStartChat defaults to false and is passed through as given.
         */
        fun fromInitParams(initParams: CCSDKInitParams, isStartChat: Boolean = false): NavDirections {
            return NavGraphDirections.fromInitParams(initParams, isStartChat)
        }

    }
}
