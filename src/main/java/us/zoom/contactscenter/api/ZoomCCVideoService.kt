/*
 * Video service: the base service lifecycle plus video listener registration, ending video,
 * auto-join on creation, and preview page options.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.VideoPreviewOption

interface ZoomCCVideoService : ZoomCCService{
    fun addListener(listener: ZoomCCVideoListener)
    fun endVideo(): Int
    fun removeListener(listener: ZoomCCVideoListener?)
    fun setAutoJoinWhenVideoCreated(autoJoin: Boolean)
    //设置预览页面选项
    fun setVideoPreviewOption(option: VideoPreviewOption)
}
