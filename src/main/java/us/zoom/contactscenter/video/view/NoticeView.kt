package us.zoom.contactscenter.video.view

import android.app.Activity
import android.widget.Toast
import us.zoom.contactscenter.R

/** The agent's notice to the customer during the call. */
object NoticeView {
    fun show(activity: Activity) {
        Toast.makeText(activity, R.string.zm_notice_from_agent, Toast.LENGTH_LONG).show()
    }
}
