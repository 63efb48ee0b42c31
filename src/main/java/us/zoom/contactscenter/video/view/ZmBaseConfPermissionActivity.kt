package us.zoom.contactscenter.video.view

import us.zoom.contactscenter.app.ZMActivity

/** A call screen that explains its permissions first ([MeetingPermissionDialog]); told when that prompt closes. */
open class ZmBaseConfPermissionActivity : ZMActivity() {
    open fun onPermissionPromptClosed() {}
}
