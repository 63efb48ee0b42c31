/*
 * Extends BaseBanner with a media banner's extra data: an optional CCIMMsgMedia, a time, a label,
 * a video-collect input type and a priority. All five are public and can be changed after
 * construction. Both constructors fill these fields the same way and differ only in how the base
 * banner is built: one takes an Int background colour and a closeable flag, the other a
 * ColorStateList and no closeable parameter.
 */
package us.zoom.contactscenter.im.banner

import android.content.res.ColorStateList
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.im.view.dialog.BaseBanner

class MediaBanner: BaseBanner {

    var inputType: ICCVideoCollectInputType = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown
    var media: CCIMMsgMedia? = null
    var time = 0L
    var label: String? = null
    var priority: Int = 0

    constructor(
        text: String,
        mode: Int,
        backgroundColor: Int = 0,
        closeable: Boolean = false,
        media: CCIMMsgMedia? = null,
        time: Long = 0L,
        label: String? = null,
        inputType: ICCVideoCollectInputType = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
        priority:Int = 0
    ) : super(mode, text, backgroundColor, -1, 1, closeable) {
        // These fields are set after the superclass constructor has finished, so BaseBanner cannot
        // see them during its own setup.
        this.media = media
        this.time = time
        this.label = label
        this.inputType = inputType
        this.priority = priority
    }

    constructor(
        text: String,
        mode: Int,
        backgroundColor: ColorStateList,
        media: CCIMMsgMedia? = null,
        time: Long = 0,
        label: String? = null,
        inputType: ICCVideoCollectInputType = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
        priority:Int = 0
    ) : super(mode, text, backgroundColor,-1, true) {
        this.media = media
        this.time = time
        this.label = label
        this.inputType = inputType
        this.priority = priority
    }

}
