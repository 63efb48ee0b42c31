/*
 * Gives the video screen three navigation shortcuts, all delegating to GlobalDirections: one by
 * init params, one by init params with an optional skip flag that defaults to false, and one by
 * entry id.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.GlobalDirections

class CCVideoDirections private constructor() {

    companion object {
        fun actionByInitParams(initParams: CCSDKInitParams) = GlobalDirections.actionByInitParams(initParams)

        fun actionByInitParamsWithSkip(
            initParams: CCSDKInitParams,
            allowSkipRequestVideo: Boolean = false
        ) = GlobalDirections.actionByInitParamsWithSkip(initParams, allowSkipRequestVideo)

        fun toCCVideoFragmentById(entryId: String) = GlobalDirections.actionByEntryId(entryId)
    }
}
