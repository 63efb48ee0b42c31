/*
 * Keeps an in-memory chat model per entry id: message rows, settings, enabled flags, participant
 * profiles and the typing indicators now shown. Service events (received messages, send results,
 * upload progress, file URLs, typing updates) each read the entry's list and find a row by server
 * id, request id or item id. They then replace that row with an updated copy or insert or remove
 * rows, and write the whole list back through saveMessages. saveMessages recomputes the grouping
 * flag of every row, so each change ends with it. Received messages pass through
 * handleIncomingMessage, which clears matching typing rows, adds a time separator when needed and
 * starts image downloads.
 */
package us.zoom.contactscenter.data

import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * All state lives in the maps below, so data is shared only among callers that use the same
 * instance, normally the one from getInstance.
 */
class LocalMsgRepository {

    companion object {
        private const val TAG = "LocalMsgRepository"
        private const val BOT_TYPING_INDICATOR = "BOT_TYPING_INDICATOR"

        /**
         * The SYNCHRONIZED lazy delegate builds the instance once, on the first getInstance call,
         * even when threads race; only that creation is guarded.
         */
        private val sInstance: LocalMsgRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalMsgRepository()
        }

        fun getInstance(): LocalMsgRepository = sInstance
    }

    // 每个 entryId 对应的消息列表
    private val messagesByEntry = mutableMapOf<String, MutableList<MessageItem>>()

    // 每个 entryId 对应的设置
    private val settingsByEntry = mutableMapOf<String, CCSettings>()

    // 每个 entryId 的开关状态
    private var entryEnabled = mutableMapOf<String, Boolean>()

    // 每个 entryId 参与用户列表
    private val userProfilesByEntry = mutableMapOf<String, MutableList<CCUserProfile>>()

    // 每个用户/机器人当前的输入指示器（key userId 或 "BOT_TYPING_INDICATOR"）
    private val typingItemsByUser = mutableMapOf<String, MessageItem>()

    // ==================== 基础存取 ====================

    fun getMessages(entryId: String): MutableList<MessageItem> {
        // A missing entry yields a new empty list that is not stored, so edits to it are lost
        // unless it is passed to setMessages or saveMessages. For a stored entry the stored list
        // itself is returned, which is why callers edit it in place and then save.
        return messagesByEntry[entryId] ?: mutableListOf()
    }

    /** The entry's message with this server id (or, before the server took it, this request id). */
    fun getMessage(entryId: String, msgId: String): MessageItem? =
        getMessages(entryId).firstOrNull { it.serverMsgId == msgId || it.localReqId == msgId }

    fun setMessages(entryId: String, data: List<MessageItem>) {
        // Stores a fresh mutable copy, so neither the caller's list nor any list taken earlier
        // from getMessages is the stored one after this call.
        messagesByEntry[entryId] = data.toMutableList()
    }

    fun saveMessages(entryId: String, msgs: MutableList<MessageItem>) {
        for (i in msgs.indices) {
            var msgItem = msgs[i]

            // Every row's onlyMessageShow flag is rebuilt from scratch. A row gets true when the
            // row before it is not a system message and both have the same sender id by
            // ContactCenterUtils.equalsNullable. Example: rows A1, A2, B1, A3 give false, true,
            // false, false.
            if (i == 0) {
                msgs[i] = msgItem.copy(onlyMessageShow = false)
            } else {
                // Each row is reset to false first, so a flag left by an earlier save never
                // survives a change of neighbour.
                msgs[i] = msgItem.copy(onlyMessageShow = false)

                // 与前一条（非系统消息）发送者相同时标记
                val preItem = msgs[i - 1]
                // msgs[i - 1] was already rewritten in this pass, but only its flag changed, so
                // its sender and isSystemMsg are as stored.
                if (!preItem.isSystemMsg && ContactCenterUtils.equalsNullable(
                        msgItem.fromUser?.userId,
                        preItem.fromUser?.userId
                    )
                ) {
                    msgs[i] = msgItem.copy(onlyMessageShow = true)
                }
            }
        }

        setMessages(entryId, msgs)
    }

    fun addMessages(entryId: String, msgs: List<CCIImMsg>?) {
        // Null or empty input adds nothing. Otherwise each message goes through addMessage in
        // order, so each is checked for a known server id and may add its own time separator.
        if (msgs.isNullOrEmpty()) {
            return
        }

        for (i in msgs.indices) {
            addMessage(entryId, msgs[i])
        }
    }

    fun clearMessages(entryId: String) {
        // Leaves an empty stored list for the entry rather than removing the key.
        setMessages(entryId, listOf())
    }

    /** The entry's messages as the chat screen's data source shows them. */
    fun messageSource(entryId: String): List<MessageItem> = getMessages(entryId).toList()

    /**
     * A message sent again: its error goes, and with a path, that file's status is back to the
     * start (by the sent message's request id).
     */
    fun clearFileStatus(entryId: String, reqId: String?, filePath: String?) {
        val msgs = getMessages(entryId)
        // Nothing happens when reqId is null or no row has this request id. The row is found in
        // the same stored list that msgs refers to, so its index is valid for msgs.
        val p = findIndexByReqId(entryId, reqId ?: return) ?: return
        // Only attachments whose filePath equals the given path go back to DEFAULT; with ==, a
        // null path matches attachments without a path. A row without a file list stays without
        // one.
        val files = p.second.fileList?.map { if (it.filePath == filePath) it.copy(fileStatus = FileStatus.DEFAULT) else it }
        msgs[p.first] = p.second.copy(isError = false, fileList = files?.toMutableList())
        saveMessages(entryId, msgs)
    }

    fun setSettings(entryId: String, settings: CCSettings) {
        settingsByEntry[entryId] = settings
    }

    fun getSettings(entryId: String): CCSettings {
        // An entry with no stored settings gets a new default CCSettings on each call; it is not
        // kept, so edits to it are lost.
        return settingsByEntry[entryId] ?: CCSettings()
    }

    fun setEntryEnabled(entryId: String, enabled: Boolean) {
        entryEnabled[entryId] = enabled
    }

    fun isEntryEnabled(entryId: String): Boolean {
        // Entries never set count as enabled.
        return entryEnabled[entryId] ?: true
    }

    fun getUserProfiles(entryId: String): List<CCUserProfile> {
        // Returns the stored list itself when there is one, so it changes as profiles are added
        // later.
        return userProfilesByEntry[entryId] ?: listOf()
    }

    private fun resetUserProfiles(entryId: String) {
        userProfilesByEntry[entryId] = mutableListOf()
    }

    fun clearEntry(entryId: String) {
        // Only rows flagged quick-reply-only are dropped, and the participant list is emptied.
        // Other messages, settings, the enabled flag and typing-indicator bookkeeping stay as they
        // are.
        clearOnlyQuickReplyBtnMsgInList(entryId)
        resetUserProfiles(entryId)
    }

    fun clearOnlyQuickReplyBtnMsgInList(entryId: String) {
        val msgs = getMessages(entryId)
        msgs.removeAll { it.isOnlyQuickReplyBtn }

        saveMessages(entryId, msgs)
    }

    fun addUserProfiles(entryId: String, userProfiles: List<CCUserProfile>) {
        // The first call stores a copy of the given list. Later calls put the new profiles in
        // front of the existing ones, with no duplicate check.
        if (userProfilesByEntry[entryId] == null) {
            userProfilesByEntry[entryId] = userProfiles.toMutableList()
        } else {
            userProfilesByEntry[entryId]?.addAll(0, userProfiles)
        }

        val updateUserProfiles = getUserProfiles(entryId)
        // With no profiles at all, messages are left untouched and not resaved.
        if (updateUserProfiles.isEmpty()) {
            return
        }

        val msgs = getMessages(entryId)
        for (i in msgs.indices) {
            val msgItem = msgs[i]
            // Every row's sender becomes what copyAndUpdateUserProfile returns for the merged
            // list; saving afterwards recomputes the grouping flags.
            val newUserProfile = msgItem.copyAndUpdateUserProfile(updateUserProfiles)
            msgs[i] = msgItem.copy(fromUser = newUserProfile)
        }

        saveMessages(entryId, msgs)
    }

    /** 将所有消息标记为已读 */
    fun markAllRead(entryId: String) {
        // Only unread rows are copied, but the list is saved even when nothing changed.
        val msgs = getMessages(entryId)
        for (i in 0 until msgs.size) {
            if (!msgs[i].isRead) {
                msgs[i] = msgs[i].copy(isRead = true)
            }
        }

        saveMessages(entryId, msgs)
    }

    /** 获取指定 entryId 的未读数 */
    fun getUnreadCount(entryId: String): Int {
        // Reads the map directly, so an entry with no list counts 0 without creating one. Every
        // row whose isRead is false counts, whatever its kind.
        val msgItemList = messagesByEntry[entryId] ?: return 0
        return msgItemList.count { !it.isRead }
    }

    fun clearItemFlags(entryId: String, msgId: String?) {
        if (msgId == null) {
            return
        }

        val msgs = getMessages(entryId)
        // Looks up by server id only, so a row known only by its request id is not found and
        // nothing is saved.
        val p = findIndexByServerMsgId(entryId, msgId) ?: return
        msgs[p.first] = p.second.copy(
            isUpgradeVideoEnable = false,
        )

        saveMessages(entryId, msgs)
    }

    // ==================== 对外接口 ====================

    /** 添加收到的消息 */
    fun addMessage(entryId: String, msg: CCIImMsg) {
        // The file key comes from the raw message before conversion; a null or empty key means no
        // URL request.
        val fileKey = getFileKey(msg)
        // A message whose server id is already in the list is ignored, so a repeated delivery adds
        // no row and requests no second file URL.
        val oldServerMsgIds = getMessages(entryId).map { it.serverMsgId }
        if (oldServerMsgIds.contains(msg.msgId)) {
            return
        }

        // 添加消息到列表
        handleIncomingMessage(entryId, MessageItem.fromChatMessage(msg, includeUserList = getUserProfiles(entryId)))
        // The URL request runs after the row is in the list, because its callback finds that row
        // by server id and returns without change otherwise.
        if (!fileKey.isNullOrEmpty()) {
            requestFileUrl(entryId, msg, fileKey)
        }

        // 升级视频消息需要更新通话按钮状态
        if (msg.content?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
            // Runs after insertion, so the new upgrade message is the newest one and is left as
            // the only enabled one.
            updateVideoUpgradeFlags(entryId)
        }
    }

    /** 处理发送成功回调 */
    fun handleSendResult(entryId: String, errorCode: Long, reqId: String, msg: CCIImMsg) {
        // Only a zero error code counts as success. handleSendFailure does the opposite check, so
        // a result passed to both is handled by exactly one.
        if (errorCode == 0L) {
            updateSentMessage(entryId, reqId, msg)
        }
    }

    fun handleSendFailure(entryId: String, errorCode: Long, reqId: String) {
        if (errorCode != 0L) {
            setAllFilesFailed(entryId, reqId)
        }
    }

    /** 添加输入指示器 */
    fun addTypingIndicator(entryId: String, info: CCTypingIndicatorInfo?) {
        // A null info adds nothing. Otherwise the indicator row is built with the entry's current
        // profiles and goes through handleIncomingMessage, which sends it to
        // updateTypingIndicator.
        if (info == null) {
            return
        }

        val userProfiles = getUserProfiles(entryId)
        val msgItem = MessageItem.fromTypingIndicator(info, userProfiles)
        handleIncomingMessage(entryId, msgItem)
    }

    /**
     * 处理输入指示器
     * 移除对应用户或 bot 的输入指示器
     */
    fun handleTypingIndicator(info: CCTypingIndicatorInfo, entryId: String) {
        // All bot indicators share the single BOT_TYPING_INDICATOR key, whichever bot is typing. A
        // user indicator without fromUserId is ignored.
        if (info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot) {
            // Bot 输入指示器
            removeTypingIndicator(entryId, BOT_TYPING_INDICATOR)
        } else {
            // 用户输入指示器
            val fromUserId = info.fromUserId ?: return
            removeTypingIndicator(entryId, fromUserId)
        }
    }

    /** 删除消息 */
    fun removeFileMessage(entryId: String, msgId: String?, localFileName: String?) {
        if (msgId == null) {
            return
        }

        val msgs = getMessages(entryId)
        for (i in 0 until msgs.size) {
            // Matches either id, so a file message can be removed both before and after the server
            // assigned its id.
            if (ContactCenterUtils.equalsNullable(msgId, msgs[i].serverMsgId)
                        || ContactCenterUtils.equalsNullable(msgId, msgs[i].localReqId)) {
                // A failure to delete the stored file is swallowed, so the row is still removed.
                try {
                    // 删除存储的文件
                    ZmFileUtils.deleteFile(localFileName)
                } catch (e: Exception) {
                }

                val preIndex = i - 1
                // When the row right after a time separator goes, the separator stays only if
                // another non-system message follows. Example: T, M, N removes M and gives T the
                // time of N. T, M at the end, or T, M, T2, loses both T and M. T, M, S, with S a
                // non-time system row, keeps T and loses M.
                if (preIndex >= 0 && msgs[preIndex].isTimeSystemMsg) {
                    // 时间系统消息只有这一条
                    if (i + 1 < msgs.size && msgs[i + 1].isTimeSystemMsg
                            || i + 1 >= msgs.size) {
                        // Index i is removed before preIndex, because removing the lower index
                        // first would shift the row at i down by one.
                        msgs.removeAt(i)
                        msgs.removeAt(preIndex)
                    } else if (i + 1 < msgs.size && !msgs[i + 1].isSystemMsg) {
                        // 将当前时间改为后一条消息的时间
                        msgs[preIndex] = msgs[preIndex].copy(
                            timeStamp = msgs[i + 1].timeStamp,
                        )

                        msgs.removeAt(i)
                    } else {
                        msgs.removeAt(i)
                    }
                } else {
                    msgs.removeAt(i)
                }

                // Only the first match is removed, and stopping here also avoids indexing the
                // changed list.
                break
            }
        }

        saveMessages(entryId, msgs)
    }

    /** 发送失败：将所有附件标记为失败 */
    fun setAllFilesFailed(entryId: String, reqId: String) {
        val msgItemList = getMessages(entryId)
        // Found by request id, so this applies to a row whose send failed before any server id was
        // assigned.
        val pair = findIndexByReqId(entryId, reqId) ?: return
        val item = pair.second
        val updatedList = item.copyAndSetAllFileStatusFail()
        // The item is marked failed, and every attachment with it.
        msgItemList[pair.first] = item.copy(
            isError = true,
            fileList = updatedList
        )
        saveMessages(entryId, msgItemList)
    }

    /** 附件上传失败（按 serverMsgId） */
    fun setFileFailed(entryId: String, msgId: String, fileKey: String) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByServerMsgId(entryId, msgId) ?: return
        val item = pair.second
        val updatedList = item.copyAndSetFileStatus(fileKey, FileStatus.FAIL)
        // Clears the loading state along with the failure. resetFileStatus below undoes it with
        // the same lookup.
        msgItemList[pair.first] = item.copy(isLoading = false, isError = true, fileList = updatedList)
        saveMessages(entryId, msgItemList)
    }

    fun resetFileStatus(entryId: String, msgId: String, fileKey: String) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByServerMsgId(entryId, msgId) ?: return
        val item = pair.second
        val updatedList = item.copyAndSetFileStatus(fileKey, FileStatus.DEFAULT)
        // Sets the attachment back to DEFAULT and clears both the error and loading flags.
        msgItemList[pair.first] = item.copy(isLoading = false, isError = false, fileList = updatedList)
        saveMessages(entryId, msgItemList)
    }

    /** 附件上传进度 */
    fun updateFileProgress(entryId: String, msgId: String, fileKey: String, total: Long, upLoaded: Long) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByServerMsgId(entryId, msgId) ?: return
        val item = pair.second
        val updatedList = item.copyAndUpdateProgress(fileKey, total, upLoaded)
        // Any progress report also clears an earlier error and marks the row loading. That state
        // stays until a later call such as updateLocalPath or setFileFailed clears it.
        msgItemList[pair.first] = item.copy(isLoading = true, isError = false, fileList = updatedList)
        saveMessages(entryId, msgItemList)
    }

    fun updateLocalPath(entryId: String, msgId: String, fileKey: String, filePath: String?) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByServerMsgId(entryId, msgId) ?: return
        val item = pair.second
        // Records where the downloaded file lives; the row leaves the loading and error states.
        val updatedList = item.copyAndUpdateLocalPath(fileKey, filePath)
        msgItemList[pair.first] = item.copy(isLoading = false, isError = false, fileList = updatedList)
        saveMessages(entryId, msgItemList)
    }

    /**
     * 处理消息内的快捷按钮点击：仅含快捷按钮的消息直接删除，否则隐藏快捷按钮
     */
    fun handleQuickReplyBtnClicked(entryId: String, itemId: String) {
        val msgItemList = getMessages(entryId)
        // Found by itemId; with no match the list is not resaved.
        val pair = findIndexByItemId(entryId, itemId) ?: return
        val item = pair.second
        // A row that holds only the buttons is removed outright. A row with other content is kept
        // and marked answered.
        if (item.isOnlyQuickReplyBtn) {
            msgItemList.removeAt(pair.first)
        } else {
            msgItemList[pair.first] = item.copy(isQuickReplyAnswered = true)
        }
        saveMessages(entryId, msgItemList)
    }

    // ==================== 内部查找 ====================

    fun getMessageByServerMsgId(entryId: String, msgId: String): MessageItem? {
        val messages = getMessages(entryId)
        for (i in 0 until messages.size) {
            // Rows whose serverMsgId is empty or null by isEmptyOrNull are skipped. Unlike
            // getMessage, the request id is not checked.
            if (!ContactCenterUtils.isEmptyOrNull(messages[i].serverMsgId)
                        && messages[i].serverMsgId == msgId) {
                return messages[i]
            }
        }
        return null
    }

    /**
     * Same matching as getMessageByServerMsgId, but it also returns the index. Callers use it to
     * replace the row in the list from getMessages, so it is valid only while that list is not
     * changed in between.
     */
    fun findIndexByServerMsgId(entryId: String, msgId: String): Pair<Int, MessageItem>? {
        val messages = getMessages(entryId)
        for (i in 0 until messages.size) {
            if (!ContactCenterUtils.isEmptyOrNull(messages[i].serverMsgId)
                        && messages[i].serverMsgId == msgId) {
                return Pair(i, messages[i])
            }
        }
        return null
    }

    /**
     * Matches by local request id only; the first match from the start wins, and rows without a
     * request id are skipped.
     */
    fun findIndexByReqId(entryId: String, reqId: String): Pair<Int, MessageItem>? {
        val messages = getMessages(entryId)
        for (i in 0 until messages.size) {
            if (!ContactCenterUtils.isEmptyOrNull(messages[i].localReqId)
                    && messages[i].localReqId == reqId) {
                return Pair(i, messages[i])
            }
        }
        return null
    }

    /**
     * Matches by itemId; the first match from the start wins, and rows with an empty itemId are
     * skipped.
     */
    fun findIndexByItemId(entryId: String, itemId: String): Pair<Int, MessageItem>? {
        val messages = getMessages(entryId)
        for (i in 0 until messages.size) {
            if (!ContactCenterUtils.isEmptyOrNull(messages[i].itemId)
                    && messages[i].itemId == itemId) {
                return Pair(i, messages[i])
            }
        }
        return null
    }

    // ==================== 业务逻辑 ====================

    fun handleUploadProgress(entryId: String, reqId: String, total: Long, upLoaded: Long) {
        // Progress keyed by request id goes straight to updateUploadProgress.
        updateUploadProgress(entryId, reqId, total, upLoaded)
    }

    fun updateUploadProgress(entryId: String, reqId: String, total: Long, upLoaded: Long) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByReqId(entryId, reqId) ?: return
        val item = pair.second
        // Progress is applied to the first attachment's key, or to an empty key when the row has
        // no files. The extra true argument is passed here but not by updateFileProgress.
        val fileKey = item.fileList?.firstOrNull()?.fileKey ?: ""
        val updatedList = item.copyAndUpdateProgress(fileKey, total, upLoaded, true)
        msgItemList[pair.first] = item.copy(isLoading = true, fileList = updatedList, isError = false)
        saveMessages(entryId, msgItemList)
    }

    fun updateSentMessage(entryId: String, reqId: String, msg: CCIImMsg) {
        val msgItemList = getMessages(entryId)
        val pair = findIndexByReqId(entryId, reqId) ?: return
        val item = pair.second
        // Turns the local row into the confirmed one. It takes the server id, server time and
        // sender id from msg, while its other sender fields stay local. isOnlyQuickReplyBtn is
        // recomputed from the server message. After this the row is also found by
        // findIndexByServerMsgId.
        msgItemList[pair.first] = item.copy(
            isError = false,
            isLoading = false,
            serverMsgId = msg.msgId,
            timeStamp = msg.timeStamp,
            fromUser = item.fromUser?.copy(userId = msg.fromId),
            fileList = item.copyAndUpdateFileList(msg),
            isOnlyQuickReplyBtn = MessageConverter.isQuickReplyMsg(msg)
        )

        saveMessages(entryId, msgItemList)
    }

    /** 分发消息到 UI 列表 */
    fun handleIncomingMessage(entryId: String, currentItem: MessageItem) {
        // Typing rows only refresh or add an indicator; they never get a time separator or a
        // download.
        if (currentItem.isTypingIndicator) {
            updateTypingIndicator(entryId, currentItem)
        } else {
            // 如果消息是 bot 发送的，则立即清除"正在输入"状态
            if (currentItem.isFromBot) {
                // Any bot message clears the one shared bot indicator. A human message clears that
                // sender's indicator, so the reply replaces the typing row.
                removeTypingIndicator(entryId, BOT_TYPING_INDICATOR)
            } else {
                // 如果是真人发送的，也清除该用户的"正在输入"状态
                val fromUserId = currentItem.fromUser?.userId
                if (fromUserId != null) {
                    removeTypingIndicator(entryId, fromUserId)
                }
            }

            // 添加消息（必要时插入时间分隔）
            addWithTimeSeparator(entryId, currentItem)
            // 下载图片附件
            downloadImageFiles(entryId, currentItem)
        }
    }

    private fun updateTypingIndicator(entryId: String, currentItem: MessageItem) {
        val msgItemList = getMessages(entryId)
        // An indicator is refreshed in place only when the map has the key and the list still
        // holds such a row. If either is missing, a new row is appended at the end.
        if (currentItem.isFromBot) {
            // 已存在 bot 输入指示器时，从后往前找到并更新最后一条
            if (typingItemsByUser.containsKey(BOT_TYPING_INDICATOR)
                    && msgItemList.any { it.isTypingIndicator && it.isFromBot }) {
                // Scans from the end so the latest matching row is refreshed. Only its timestamp
                // changes, while the map then points at the newest item.
                for (i in msgItemList.indices.reversed()) {
                    if (msgItemList[i].isTypingIndicator && msgItemList[i].isFromBot) {
                        // 更新现有条目
                        msgItemList[i] = msgItemList[i].copy(
                            timeStamp = currentItem.timeStamp,
                        )
                        break
                    }
                }
            } else {
                msgItemList.add(currentItem)
            }
            typingItemsByUser[BOT_TYPING_INDICATOR] = currentItem
        } else {
            val fromUserId = currentItem.fromUser?.userId
            if (fromUserId != null) {
                // An empty user id returns without saving. A null id skips this block, but the
                // list is still saved.
                if (fromUserId.isEmpty()) {
                    return
                }

                // 已存在该用户的输入指示器时，从后往前找到并更新最后一条
                if (typingItemsByUser.containsKey(fromUserId)
                        && msgItemList.any { it.isTypingIndicator && it.fromUser?.userId == fromUserId }) {
                    // Scans from the end, and only indicator rows with this sender id are
                    // refreshed.
                    for (i in msgItemList.indices.reversed()) {
                        if (msgItemList[i].isTypingIndicator) {
                            val item = msgItemList[i].fromUser
                            if (item?.userId == fromUserId) {
                                // 更新现有条目
                                msgItemList[i] = msgItemList[i].copy(
                                    timeStamp = currentItem.timeStamp
                                )
                                break
                            }
                        }
                    }
                } else {
                    msgItemList.add(currentItem)
                }

                // The map holds the latest indicator item per key. removeTypingIndicator uses it
                // only to check presence.
                typingItemsByUser[fromUserId] = currentItem
            }
        }

        saveMessages(entryId, msgItemList)
    }

    private fun removeTypingIndicator(entryId: String, userId: String) {
        val msgItemList = getMessages(entryId)
        // An empty list returns early and leaves any map entry in place.
        if (msgItemList.size == 0) {
            return
        }

        // 输入指示器存在时，从后往前查找并删除
        if (typingItemsByUser[userId] != null) {
            for (i in msgItemList.indices.reversed()) {
                // The first check matches any bot indicator row, but only for the bot key. The
                // second matches an indicator row whose sender id equals the key.
                if (msgItemList[i].isTypingIndicator && msgItemList[i].isFromBot
                        && userId == BOT_TYPING_INDICATOR) {
                    // 删除输入指示器
                    msgItemList.removeAt(i)
                    break
                }

                if (msgItemList[i].isTypingIndicator) {
                    val item = msgItemList[i].fromUser
                    if (item != null && item.userId == userId) {
                        // 删除输入指示器
                        msgItemList.removeAt(i)
                        break
                    }
                }
            }

            saveMessages(entryId, msgItemList)
            // The key is dropped even when no row was found, so the next indicator for it is
            // appended as a new row.
            typingItemsByUser.remove(userId)
        }
    }

    // ==================== 内部辅助 ====================

    private fun addWithTimeSeparator(entryId: String, item: MessageItem) {
        // A separator is added when every row is a typing indicator (an empty list included, since
        // all is true there). It is also added when the new item is more than three minutes after
        // the last row. Example: last row at 600000 ms and item at 781000 ms gives 181000 >
        // 180000, so a separator; at exactly 780000 ms none is added.
        val msgItemList = getMessages(entryId)

        // 插入时间分隔线
        if (msgItemList.all { it.isTypingIndicator }
                || msgItemList.size >= 1 && (item.timeStamp - msgItemList[msgItemList.size - 1].timeStamp) > 3 * 60 * 1000) {
            // The separator is appended at the very end of the list.
            msgItemList.add(MessageItem.createTimeSystemMessage())
        }

        // The item goes right after the last row that is not a typing indicator. If every row is a
        // typing indicator, the item is not inserted.
        for (i in msgItemList.indices.reversed()) {
            if (!msgItemList[i].isTypingIndicator) {
                msgItemList.add(i + 1, item)
                break
            }
        }

        saveMessages(entryId, msgItemList)
    }

    private fun updateVideoUpgradeFlags(entryId: String) {
        // Walks from the newest row. The first upgrade-to-video row found is enabled, and every
        // row older than it is disabled. Example: U1, X, U2 become U1 off, X off, U2 on; rows
        // after U2 are left as they were.
        var find = false

        val msgItemList = getMessages(entryId)
        for (i in msgItemList.indices.reversed()) {
            // A one-row list is handled apart: that row is enabled if it is an upgrade row, and
            // the loop stops.
            if (msgItemList.size == 1) {
                if (msgItemList[0].contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
                    msgItemList[0] = msgItemList[0].copy(
                        isUpgradeVideoEnable = true
                    )
                }

                break
            } else {
                if (find) {
                    msgItemList[i] = msgItemList[i].copy(
                        isUpgradeVideoEnable = false
                    )
                } else if (msgItemList[i].contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
                    msgItemList[i] = msgItemList[i].copy(
                        isUpgradeVideoEnable = true
                    )

                    find = true
                }
            }
        }

        saveMessages(entryId, msgItemList)
    }

    fun getFileKey(msg: CCIImMsg): String? {
        // A file list gives only its first file's key, and text with an image gives the image's
        // key; other contents give null.
        return when (msg.content) {
            is CCIMFileContent -> (msg.content as? CCIMFileContent)?.fileKey
            is CCIMFileListContent -> (msg.content as? CCIMFileListContent)?.fileList?.firstOrNull()?.fileKey
            is CCIMTextImageContent -> (msg.content as? CCIMTextImageContent)?.imageContent?.fileKey
            else -> null
        }
    }

    fun requestFileUrl(entryId: String, msg: CCIImMsg, fileKey: String) {
        val zmCCService = ZoomCCInterface.findZoomCCService(entryId)
        // Only a service that is a CCIMSessionMgr can fetch URLs; any other result, or none, does
        // nothing.
        if (zmCCService is CCIMSessionMgr) {
            zmCCService.getFileUrl(fileKey) { result, urlMap ->
                if (result == 0L && urlMap.isNotEmpty()) {
                    // The list is read again when the callback runs, and the row is found by
                    // server id, since rows may have moved or gone since the request. A non-zero
                    // result or an empty map changes nothing.
                    val msgItemList = getMessages(entryId)
                    val serverMsgId = msg.msgId ?: return@getFileUrl
                    val pair = findIndexByServerMsgId(entryId, serverMsgId) ?: return@getFileUrl
                    val item = pair.second
                    // The file list is rebuilt from the raw message and the URL map, replacing the
                    // row's previous files.
                    val newFileList = MessageConverter.buildFileInfos(msg, urlMap)
                    msgItemList[pair.first] = item.copy(fileList = newFileList)
                    saveMessages(entryId, msgItemList)

                    // 拿到文件地址后检查是否需要下载图片
                    downloadImageFiles(entryId, msgItemList[pair.first])
                }
            }
        }
    }

    fun updateMsgWhenFileUrlGot(entryId: String, msgItem: MessageItem) {
        // Same flow as requestFileUrl, but for a row already in the list. The key is its first
        // file's key, which may be null, and the files are rebuilt from the row rather than from a
        // raw message.
        val fileKey = msgItem.fileList?.firstOrNull()?.fileKey
        val zmCCService = ZoomCCInterface.findZoomCCService(entryId)
        if (zmCCService is CCIMSessionMgr) {
            zmCCService.getFileUrl(fileKey) { result, urlMap ->
                if (result == 0L && urlMap.isNotEmpty()) {
                    val msgItemList = getMessages(entryId)
                    val serverMsgId = msgItem.serverMsgId ?: return@getFileUrl
                    val pair = findIndexByServerMsgId(entryId, serverMsgId) ?: return@getFileUrl
                    val item = pair.second
                    val newFileList = MessageConverter.buildItemFileInfos(msgItem, urlMap)
                    msgItemList[pair.first] = item.copy(fileList = newFileList)
                    saveMessages(entryId, msgItemList)

                    // 拿到文件地址后检查是否需要下载图片
                    downloadImageFiles(entryId, msgItemList[pair.first])
                }
            }
        }
    }

    fun downloadImageFiles(entryId: String, currentItem: MessageItem) {
        // Only messages received from others are downloaded.
        if (currentItem.isSendByMe) {
            return
        }

        // A row without a file list downloads nothing. Non-image attachments, and those missing
        // the server id, key, URL or name, are skipped.
        for (fileInfo in currentItem.fileList ?: return) {
            if (fileInfo.fileType != FileType.IMAGE) {
                continue
            }

            if (currentItem.serverMsgId.isNullOrEmpty()
                    || fileInfo.fileKey.isNullOrEmpty()
                    || fileInfo.fileUrl.isNullOrEmpty()
                    || fileInfo.fileName.isNullOrEmpty()) {
                continue
            }

            // 本地尚无文件时才下载
            if (fileInfo.filePath.isNullOrEmpty()) {
                // Starts only while filePath is empty, so once a local path is recorded, repeated
                // calls for the row start no new download.
                DownloadUtil.instance.downloadFile(entryId, currentItem.serverMsgId, fileInfo.fileKey,
                    fileInfo.fileUrl, fileInfo.fileName)
            }
        }
    }

}
