package us.zoom.contactscenter.api

import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.data.ICCIMQuickReplyType

/**
 * Methods returning Int give a status code, where 0 is success. Methods returning String? give the
 * ID their callbacks are matched by, or null when nothing was sent.
 */
interface CCIMSessionMgr : ZoomCCChatService{

    /**
     * IM版本的客户端坐席接受邀请
     * @param func 接受邀请的回调
     */
    public fun dropInChatAccept(func : (Long) -> Unit): Int
    /**
     * IM版本的客户端坐席拒绝邀请
     * @param func 拒绝邀请的回调
     */
    public fun dropInChatReject(func : (Long) -> Unit): Int
    /**
     * 结束IM Session的接口
     * @param func 结束IM Session的回调
     */
    public fun endChat(func : (Long) -> Unit): Int
    val currentEngagementId: String?
    val currentUploadFileInfo: CCUploadFileInfo?
    //获取文件下载地址
    fun getFileUrl(fileId: String?, f: (Long, Map<String, String>) -> Unit): String?
    val lastestMsg: CCIImMsg?
    //获取startMsgId和endMsgId之间的消息列表
    fun getMsgList(startMsgId: CCIImMsg?, endMsgId: CCIImMsg?, pageSize: Int): String?
    //主动向后台获取最新FileId
    fun getUploadFileInfo()
    /**
     * True only for the video manager implementation.
     */
    val isVideoChat: Boolean
    /**
     * 发送文件消息的接口
     * @param path 文件路径
     * @param onMsgSent 消息成功发送的的回调
     * @param onMsgFailed 消息发送失败下的回调
     * @param onProgressUpdate 文件传输进度的回调
     */
    public fun sendFileMsg(
        path: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit,
        onProgressUpdate: (String, Long, Long) -> Unit
    ): String?

    /**
     * 统一发送文本信息的接口
     * @param content 文本内容
     * @param onMsgSent 消息成功发送的的回调
     * @param onMsgFailed 消息发送失败下的回调
     * @return String 消息ID
     */
    public fun sendMsg(
        content: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit
    ): String?

    /**
     * 发送quickReply
     * @param quickReplyType quickReply的类型
     * @param title 标题
     * @param detail 详情
     * @param onMsgSent 消息成功发送的的回调
     * @param onMsgFailed 消息发送失败下的回调
     * @return String 消息ID
     */
    public fun sendQuickReply(
        quickReplyType: ICCIMQuickReplyType,
        title: String?,
        detail: String?,
        onMsgSent: (Long, String, CCIImMsg) -> Unit,
        onMsgFailed: (Long, String) -> Unit
    ): String?

    //客户端触发坐席的输入状态指示的接口
    fun typingIndicator()
    //文字转视频
    fun upgradeToVideo(taskId: String): Int
    //IM文件上传接口/ 文件获取的接口
    fun uploadFile(filePath: String?, func: (Long, String) -> Unit): String?
}
