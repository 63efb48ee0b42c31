/*
 * Sets the speaker button's icon and spoken description from the SDK's loudspeaker status. The
 * status is read once per call, so the button keeps that state until this runs again.
 */
package us.zoom.contactscenter.video.util

import android.app.Activity
import android.widget.ImageView
import us.zoom.contactscenter.R
import us.zoom.sdk.ZoomVideoSDK

/** The speaker button shows whether the call plays through the loudspeaker. */
object SpeakerUtils {
    fun updateSpeakerButton(activity: Activity?, button: ImageView) {
        if (activity == null) return
        val on = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        button.setImageResource(if (on) R.drawable.zm_btn_speaker_on else R.drawable.zm_btn_speaker_off)
        button.contentDescription = activity.getString(if (on) R.string.zm_speaker_on else R.string.zm_speaker_off)
    }
}
