/*
 * Backs one chat entry's screen: every LiveData here reads through to the DataSource, and every
 * action looks up the CCIMSessionMgr registered under the entry id at the moment of the call. A
 * send succeeds only when the session returns a non-empty request id; the code then records a
 * local MessageItem in LocalMsgRepository, clears the matching compose state and reloads messages
 * from the DataSource. Image and file sends run in viewModelScope coroutines and first need cached
 * upload info. If that info is missing they request it and stop, so the user must send again once
 * it arrives. Each attachment is copied to a temp file on the IO dispatcher before upload.
 */
package us.zoom.contactscenter.viewmodel.im

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import resource.Resource

import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCIImMsg as ChatMessage
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.data.DownloadItem as ChatData
import us.zoom.contactscenter.data.DataSource
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.StringUtil
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * Holds no message state of its own, so every observer of the getters below sees whatever the
 * DataSource posts, including changes made outside this class.
 */
class CCChatViewModel(chatEntryId: String,
                      dataSource: DataSource) : ViewModel() {

    private val dataSource = dataSource
    private val entryId = chatEntryId

    val composeText : LiveData<String>
        get() = dataSource.composeTextData

    val messageList : LiveData<List<MessageItem>>
        get() = dataSource.messagesData

    val canUpload : LiveData<Boolean>
        get() = dataSource.canUploadData

    /**
     * Exposes the source's upload check states under this name; the flag getter below does the
     * same for its backup-ready data.
     */
    val listFlags : LiveData<List<Boolean>>
        get() = dataSource.uploadCheckStatesData

    val flag : LiveData<Boolean>
        get() = dataSource.backupReadyData

    /**
     * Reloads this entry's messages from the data source; refreshMessages below makes the
     * identical call.
     */
    fun loadMessages(){
        dataSource.loadMessages(entryId)
    }

    fun refreshMessages() {
        dataSource.loadMessages(entryId)
    }

    val previewImages : LiveData<List<PreviewImageItem>>
        get() = dataSource.composeImagesData

    companion object {
        private const val TAG = "CCChatViewModel"
    }

    val composeViewMode : LiveData<Int?>
        get() = dataSource.composeViewModeData

    val progress : LiveData<Int>
        get() = dataSource.progressData

    val sendEnabled : LiveData<Boolean>
        get() = dataSource.sendEnabledData

    val imStatus : LiveData<IMStatus>
        get() = dataSource.imStatusData

    val settings : LiveData<CCSettings?>
        get() = dataSource.settingsData

    val uploadInfo : LiveData<Resource<ChatData>>
        get() = dataSource.downloadResourceData

    val uri : LiveData<Uri>
        get() = dataSource.composeFileData

    /**
     * These empty lambdas are passed to every session send call in this class, so none of the send
     * paths reacts to sent, failed or progress events itself.
     */
    private val onMsgSent: (Long, String, ChatMessage) -> Unit = { _, _, _ -> }
    private val onMsgFailed: (Long, String) -> Unit = { _, _ -> }
    private val onProgressUpdate: (String, Long, Long) -> Unit = { _, _, _ -> }

    /**
     * Keeps repository order and returns only messages accepted by hasLocalImage; an entry with no
     * such messages yields an empty list.
     */
    fun localImageMessages() : ArrayList<MessageItem> {
        val msgItems = LocalMsgRepository.getInstance().getMessages(entryId)
        val imageList = arrayListOf<MessageItem>()
        for (msgItem in msgItems) {
            if(hasLocalImage(msgItem)) {
                imageList.add(msgItem)
            }
        }
        return imageList
    }

    /**
     * Runs after the fields above are set. It loads messages at once, then attaches the
     * repository's message source for this entry to the data source.
     */
    init {
        with(dataSource){
            loadMessages(chatEntryId)
            setMessageSource(LocalMsgRepository.getInstance().messageSource(chatEntryId))
        }
    }

    /**
     * Tries all three kinds in a fixed order and ignores their results. Image and file work
     * continues in coroutines, so it may finish after this returns.
     */
    fun sendPending() {
        sendText()
        sendImage()
        sendFile()
    }

    /**
     * Returns false when there is no compose text, no session, or an empty request id. Only on
     * success is the text stored locally, the compose box reset to "" and the list reloaded.
     */
    fun sendText() : Boolean {
        return dataSource.composeTextData.value?.let { text ->
            val reqId: String? = (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                ?.sendMsg(text, onMsgSent, onMsgFailed)
            if (!reqId.isNullOrEmpty()) {
                LocalMsgRepository.getInstance()
                    .handleIncomingMessage(entryId, MessageItem.createSendTextMessage(reqId, text))
                dataSource.setComposeText("")
                dataSource.loadMessages(entryId)
            }
            !reqId.isNullOrEmpty()
        } ?: false
    }

    /**
     * Returns false on every path, so callers cannot learn from the result whether images were
     * sent. An empty list returns before any coroutine starts.
     */
    fun sendImage() : Boolean {
        dataSource.composeImagesData.value?.let { list ->
            if(list.isEmpty()) return false
            viewModelScope.launch {
                val currentUploadFileInfo : CCUploadFileInfo? =
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                        ?.currentUploadFileInfo
                // Without cached upload info, request it and skip sending this time.
                if(currentUploadFileInfo == null){
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.getUploadFileInfo()
                    return@launch
                }
                // Returning here leaves the composed images in place, because the clearing step at
                // the end of the coroutine is never reached.
                if(!currentUploadFileInfo.canUploadFile){
                    return@launch
                }

                for(i in list) {
                    // A value starting with "content:" is treated as a URI and copied through the
                    // content resolver. Any other value, such as a plain file path, is copied as a
                    // file.
                    val path = if(!i.imagePath.startsWith("content:"))
                        copyFileFromPath(i.imagePath)
                    else
                        copyFileFromUri(Uri.parse(i.imagePath))

                    if (!path.isNullOrEmpty()) {
                        // A failed copy, missing file info or a zero-size file skips only this
                        // image; the loop goes on to the next one.
                        ZmFileUtils.fileInfoForPath(path)?.takeIf { it.size > 0 }?.let { fileInfo ->
                            val reqId: String? =
                                (ZoomCCInterface.findZoomCCService(entryId)
                                        as? CCIMSessionMgr)?.sendFileMsg(path,
                                    onMsgSent,
                                    onMsgFailed,
                                    onProgressUpdate
                                )
                            if (!reqId.isNullOrEmpty()) {
                                LocalMsgRepository.getInstance().handleIncomingMessage(
                                    entryId,
                                    MessageItem.createSendFileMessage(reqId, fileInfo.size, path, fileInfo.name)
                                )
                                dataSource.loadMessages(entryId)
                            }
                        }
                    }
                }
                // Clears every composed image once the loop ends, including those whose copy or
                // send failed.
                dataSource.setComposeImages(listOf())
            }
        }
        return false
    }

    /**
     * Always returns false as well. Unlike sendImage, it clears the composed file only after a
     * successful send, so a failed attempt keeps the URI for a retry.
     */
    fun sendFile() : Boolean {

        dataSource.composeFileData.value?.let { uri ->

            viewModelScope.launch {
                val currentUploadFileInfo : CCUploadFileInfo? =
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                        ?.currentUploadFileInfo
                // Without cached upload info, request it and skip sending this time.
                if(currentUploadFileInfo == null){
                    (ZoomCCInterface.findZoomCCService(entryId)
                            as? CCIMSessionMgr?)
                        ?.getUploadFileInfo()
                    return@launch
                }
                if(!currentUploadFileInfo.canUploadFile){
                    return@launch
                }
                // The copy happens before the size check, so a zero-size source is still copied
                // before the send is abandoned.
                val path = copyFileFromUri(uri)

                // Name and size come from the original URI, not from the copied temp file, and are
                // used for the local message item.
                val fileInfo = ZoomCCInterface.getApplication()?.let { application ->
                    ZmFileUtils.fileInfo(
                        application,
                        uri
                    )
                }
                if (path.isNullOrEmpty() || fileInfo == null || fileInfo.size <= 0) {
                    return@launch
                }

                val reqId: String? =
                    (ZoomCCInterface.findZoomCCService(entryId)
                            as? CCIMSessionMgr)?.sendFileMsg(path,
                        onMsgSent,
                        onMsgFailed,
                        onProgressUpdate
                    )
                if (!reqId.isNullOrEmpty()) {
                    LocalMsgRepository.getInstance().handleIncomingMessage(
                        entryId,
                        MessageItem.createSendFileMessage(reqId, fileInfo.size, path, fileInfo.name)
                    )
                    dataSource.setComposeFile(null)
                    dataSource.loadMessages(entryId)
                }
            }
        }
        return false
    }

    fun setIMStatus(status: IMStatus?) {
        dataSource.setImStatus(status)
    }

    fun setProgress(progress: Int) {
        dataSource.setProgress(progress)
    }

    fun setProgressValue(value: Int) {
        dataSource.setListPosition(value)
    }

    fun setSendEnabled(enable: Boolean) {
        dataSource.setSendEnabled(enable)
    }

    fun setComposeText(composeText: String?) {
        dataSource.setComposeText(composeText)
    }

    fun setPreviewImages(previewImages : List<PreviewImageItem>?) {
        // Renumbers the given items in place so each index matches its list position. For example,
        // after the middle of three images is removed, the remaining two get 0 and 1.
        previewImages?.forEachIndexed { index, item -> item.index = index }
        dataSource.setComposeImages(previewImages)
    }

    fun setUri(uri: Uri?) {
        dataSource.setComposeFile(uri)
    }

    /**
     * Looks only at the first attached file. It must be an IMAGE with a non-null fileKey and a
     * non-web path that exists on disk. Because && stops at the first false test, the File is
     * built only after the earlier checks pass.
     */
    fun hasLocalImage(msgItem: MessageItem): Boolean {
        val fileList: List<MessageFileInfo> = msgItem.fileList ?: return false
        return fileList.isNotEmpty() &&
                fileList.first().fileType == FileType.IMAGE &&
                (fileList.first().fileKey != null) && !StringUtil.isWebPath(fileList.first().filePath) &&
                File(fileList.first().filePath!!).exists()
    }

    /**
     * Acts only on IMStatusConnected. With no cached upload info it requests that info. Otherwise,
     * if settings already exist, it re-posts a copy carrying the session's uploadFileInfo; with no
     * settings yet, new settings are created from the session's value.
     */
    fun onIMStatusChanged(imStatus: IMStatus?) {
        if (imStatus == IMStatus.IMStatusConnected) {
            val currentUploadFileInfo: CCUploadFileInfo? =
                (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                    ?.currentUploadFileInfo
            if (currentUploadFileInfo == null){
                (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.getUploadFileInfo()
            } else {
                // copy keeps every other settings field and replaces only uploadFileInfo.
                settings.value?.let {
                    dataSource.setSettings(
                        it.copy(uploadFileInfo = currentUploadFileInfo)
                    )
                } ?: run {
                    dataSource.setSettings(CCSettings(uploadFileInfo = currentUploadFileInfo))
                }
            }
        }
    }

    fun setSettings(settings: CCSettings) {
        dataSource.setSettings(settings)
    }

    fun sendTyping() {
        (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.typingIndicator()
    }

    /**
     * Flips the current value: true becomes false and false becomes true, while an unset (null)
     * value becomes false.
     */
    fun toggleCanUpload() {
        dataSource.canUploadData.value?.let {
            dataSource.setCanUpload(!it)
        } ?: dataSource.setCanUpload(false)
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Acts only when optVal is 0. Unlike onIMStatusChanged, it does not request missing info; it
     * writes the session's current value into settings even when that value is null.
     */
    fun updateUploadInfo(optVal: Long) {
        if (optVal == 0L) {
            val currentUploadFileInfo = (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                ?.currentUploadFileInfo
            settings.value?.let {
                dataSource.setSettings(it.copy(uploadFileInfo = currentUploadFileInfo))
            } ?: run {
                dataSource.setSettings(CCSettings(uploadFileInfo = currentUploadFileInfo))
            }
        }
    }

    /**
     * On success it stores the answer locally and reloads, then marks the original message's
     * button as clicked by its itemId. Nothing is recorded when the send fails or no session
     * exists.
     */
    fun sendQuickReplyMessage(quickReplyAnswerMessage: CCIMMsgMedia, messageItem: MessageItem) {
        val quickReplyAnswer = quickReplyAnswerMessage.quickReplyType
        val quickReplyAnswerId = quickReplyAnswerMessage.id
        val answerButtonText = quickReplyAnswerMessage.buttonText

        val reqId: String? =
            (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.sendQuickReply(
                quickReplyAnswer,
                quickReplyAnswerId,
                answerButtonText,
                onMsgSent,
                onMsgFailed
            )

        if (!reqId.isNullOrEmpty()) {
            LocalMsgRepository.getInstance()
                .handleIncomingMessage(entryId, MessageItem.createQuickReplyAnswerMessage(reqId, quickReplyAnswerMessage))
            dataSource.loadMessages(entryId)
            LocalMsgRepository.getInstance().handleQuickReplyBtnClicked(entryId, messageItem.itemId)
        }
    }

    /**
     * Text-only messages are cleared with a null path, and messages with files are cleared using
     * the first file's path. A message with neither clears nothing, but the list is still
     * reloaded.
     */
    fun updateFileStatus(messageItem: MessageItem?){
        if(messageItem == null) return
        val fileInfoList = messageItem.fileList
        if( (fileInfoList == null || fileInfoList.isEmpty()) && (messageItem.text != null || messageItem.formattedText != null)){
            LocalMsgRepository.getInstance().clearFileStatus(entryId, messageItem.localReqId, null)
        }else if(!fileInfoList.isNullOrEmpty()){
            LocalMsgRepository.getInstance().clearFileStatus(entryId, messageItem.localReqId,  fileInfoList[0].filePath)
        }
        dataSource.loadMessages(entryId)
    }

    /**
     * Resends an existing message by editing the repository's list directly and saving it back at
     * the end. Each successful send appends a new item, then removes the first item sharing the
     * old localReqId. For example, [A(r1), B(r2)] resending A gives [A, B, New], then [B, New].
     */
    fun sendMessage(messageItem: MessageItem?) {
        if (messageItem == null) return
        val messages: MutableList<MessageItem> = LocalMsgRepository.getInstance().getMessages(entryId)

        // Quick-reply answers are handled inside this text block, so a quick-reply message whose
        // text is null is not resent here.
        messageItem.text?.let { text ->
            if (messageItem.quickReplyAnswer == null) {
                val reqId: String? =
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.sendMsg(
                        text,
                        onMsgSent,
                        onMsgFailed
                    )
                if (!reqId.isNullOrEmpty()) {
                    val newMessageItem =
                        MessageItem.createSendTextMessage(reqId, text)
                    messages.add(newMessageItem)

                    for (i in messages.indices) {
                        val messageItem1 = messages[i]
                        if (StringUtil.equalsNullable(
                                messageItem.localReqId,
                                messageItem1.localReqId
                            )
                        ) {
                            messages.removeAt(i)
                            break
                        }
                    }
                }
            } else {
                // Non-null here because the if above checked quickReplyAnswer for null.
                val quickReplyAnswer = messageItem.quickReplyAnswer!!
                val reqId: String? =
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.sendQuickReply(
                        quickReplyAnswer.quickReplyType,
                        quickReplyAnswer.id,
                        quickReplyAnswer.buttonText,
                        onMsgSent,
                        onMsgFailed
                    )
                if (!reqId.isNullOrEmpty()) {
                    val newMessageItem =
                        MessageItem.createQuickReplyAnswerMessage(reqId, quickReplyAnswer)
                    messages.add(newMessageItem)

                    for (i in messages.indices) {
                        val messageItem1 = messages[i]
                        if (StringUtil.equalsNullable(
                                messageItem.localReqId,
                                messageItem1.localReqId
                            )
                        ) {
                            messages.removeAt(i)
                            break
                        }
                    }
                }
            }
        }
        // Each file with a path is sent as its own message, whether or not the text part was sent.
        // Every success repeats the append-then-remove step.
        messageItem.fileList?.forEach { fileInfo ->
            fileInfo.filePath?.let { filePath ->
                val reqId: String? =
                    (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.sendFileMsg(
                        filePath,
                        onMsgSent,
                        onMsgFailed,
                        onProgressUpdate
                    )
                if (!reqId.isNullOrEmpty()) {
                    val newMessageItem =
                        MessageItem.createSendFileMessage(reqId, fileInfo.fileSize, fileInfo.filePath, fileInfo.fileName)
                    messages.add(newMessageItem)

                    for (i in messages.indices) {
                        val messageItem1 = messages[i]
                        if (StringUtil.equalsNullable(
                                messageItem.localReqId,
                                messageItem1.localReqId
                            )
                        ) {
                            messages.removeAt(i)
                            break
                        }
                    }
                }
            }
        }
        // The whole list is saved even when no send succeeded, and the reload then publishes the
        // result.
        LocalMsgRepository.getInstance().saveMessages(entryId, messages)
        dataSource.loadMessages(entryId)
    }

    /**
     * Runs the same reload as loadMessages, but on the IO dispatcher instead of the caller's
     * thread.
     */
    fun updateMsgListWithIO() {
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.loadMessages(entryId)
        }
    }

    /**
     * A null title returns 3 without contacting the session. Otherwise it returns the session's
     * result, or null when no session is found.
     */
    fun upgradeToVideo(topWndTitle: String?): Int? {
        return if (topWndTitle != null) {
            (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
                ?.upgradeToVideo(topWndTitle)
        } else {
            3
        }
    }

    /**
     * Returns the session's result with an empty callback, or null when no session exists for this
     * entry; dropInChatAccept below works the same way.
     */
    fun dropInChatReject(): Int? {
        return (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
            ?.dropInChatReject { }
    }

    fun dropInChatAccept(): Int? {
        return (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)
            ?.dropInChatAccept { }
    }

    /**
     * Does nothing when no session is found, and the completion callback is empty.
     */
    fun endChat() {
        (ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr)?.endChat { }
    }

    fun setUploadInfo(uploadInfo: Resource<ChatData>) {
        dataSource.setDownloadResource(uploadInfo)
    }

    /**
     * Runs on the IO dispatcher and returns the temp file path, named after the source's display
     * name. It returns null if there is no application, no URI, no file info, or the copy fails.
     */
    suspend fun copyFileFromUri(uri: Uri?): String? {
        return withContext(Dispatchers.IO) {
            ZoomCCInterface.getApplication()?.let { application ->
                if (uri == null) {
                    return@withContext null
                }
                ZmFileUtils.fileInfo(application, uri)?.let { fileInfo ->
                        val dstPath = AppUtil.createTempFile(fileInfo.name)
                        if (ZmFileUtils.copyUri(application, uri, dstPath)) {
                            return@withContext dstPath
                        }
                    }
            }
            null
        }
    }

    /**
     * Returns null for a null or empty path, a file that does not exist, or a failed copy.
     * Otherwise it returns the temp copy's path, named after the source file.
     */
    suspend fun copyFileFromPath(srcPath : String?) : String? {
        return withContext(Dispatchers.IO) {
            if (!srcPath.isNullOrEmpty()) {
                val file = File(srcPath)
                if (file.exists()) {
                    val dstPath = AppUtil.createTempFile(file.name)
                    if (ZmFileUtils.copyFile(srcPath, dstPath)) {
                        return@withContext dstPath
                    }
                }
            }
            null
        }
    }
}
