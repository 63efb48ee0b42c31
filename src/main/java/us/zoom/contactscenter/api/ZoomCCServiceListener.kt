/*
 * Receives service-level events: client events, engagement start and end, login status changes,
 * and errors tagged with the callback ID of the request that failed.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.IListener

interface ZoomCCServiceListener : IListener {
    //事件处理
    fun onClientEvent(event: ClientEvent)

    //Engagement的结束
    fun onEngagementEnd(engagementId: String)

    //Engagement的开始
    fun onEngagementStart(engagementId: String)

    //错误事件（通过CallBackId来确定调用那个的时候出错）
    fun onError(code: Int, callBackId: Long)

    //登录状态改变的事件回调
    fun onLoginStatus(status: IMStatus?)
}
