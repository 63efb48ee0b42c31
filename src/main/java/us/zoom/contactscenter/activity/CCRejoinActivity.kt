/*
 * Handles a rejoin deep link by reading the launching URI's query parameters. It pulls out the
 * entry id and server type and collects every other non-empty pair as rejoin parameters. When
 * input is complete and the video SDK is present, it initialises the video service for that entry
 * unless a session is running. It then asks the service to fetch the UI and finishes itself;
 * incomplete input finishes it at once.
 */
package us.zoom.contactscenter.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.util.ContactCenterUtils as CCStringUtils
import us.zoom.sdk.ZoomVideoSDK

class CCRejoinActivity : AppCompatActivity() {

    companion object {
        const val TAG = "CCRejoinActivity"
        const val MOBILE_ENTRY_ID = "mobileEntryId"
        const val MOBILE_SERVER_TYPE = "mobileServerType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = getIntent()
        val data: Uri? = intent?.data

        val rejoinParams = HashMap<String, String>()
        var mobileEntryId: String? = null
        // Defaults to CCServerWWW when the URI has no server-type parameter at all.
        var mobileServerType: CCServerType? = CCServerType.CCServerWWW
        if (data != null) {
            for (queryKey in data.getQueryParameterNames()) {
                val queryValue = data.getQueryParameter(queryKey)
                if (CCStringUtils.equalsNullable(queryKey, MOBILE_ENTRY_ID)) {
                    mobileEntryId = queryValue
                } else if (CCStringUtils.equalsNullable(
                        queryKey,
                        MOBILE_SERVER_TYPE
                    )
                ) {
                    if (null != queryValue) {
                        // A non-integer value such as "x" yields null, which later makes the
                        // activity finish.
                        mobileServerType = queryValue.toIntOrNull()?.let { CCServerType.fromValue(it) }
                    }
                } else if (queryKey.isNullOrEmpty() || queryValue.isNullOrEmpty()) {
                    continue
                } else {
                    rejoinParams[queryKey] = queryValue
                }
            }
        }

        // Needs at least one extra pair, a non-empty entry id and a parsed server type.
        if (rejoinParams.isEmpty() || mobileEntryId.isNullOrEmpty() || mobileServerType == null) {
            // param error
            finish()
        } else if (!ZoomCCInterface.containsVideoSdk()) {
            finish()
        } else {
            val service = ZoomCCInterface.getZoomCCVideoService()
            val impl = service as? CCVideoMgrImpl
            if (null != impl) {
                // Inside a running session no initialisation happens; only fetchUI below runs.
                if (!ZoomVideoSDK.getInstance().isInSession() && mobileEntryId != null) {
                    // 释放之前的ZoomCCService实例
                    if (impl.isInit()) {
                        // 释放 ZoomCCService
                        ZoomCCInterface.releaseZoomCCService(mobileEntryId)
                        // 重新init ZoomCCService
                        val svr = ZoomCCInterface.getZoomCCVideoService()
                        (svr as? CCVideoMgrImpl)?.initWithRejoinParams(
                            mobileEntryId,
                            mobileServerType,
                            rejoinParams
                        )
                    } else {
                        impl.initWithRejoinParams(mobileEntryId, mobileServerType, rejoinParams)
                    }
                }

                // Runs whenever the cast succeeded, whether or not initialisation happened above.
                impl.fetchUI(rejoinParams)
            }
            // Finishes even when the cast failed; this activity never sets a layout of its own.
            finish()
        }
    }
}
