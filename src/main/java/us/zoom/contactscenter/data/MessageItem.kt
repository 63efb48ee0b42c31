/*
 * Models one row of a contact-center chat list as an immutable, serializable value. The companion
 * factories build rows either from server messages and typing indicators or locally for pending
 * sends, time separators, quick-reply answers and rejoin links. The instance methods never mutate
 * this item; each returns a fresh copy of the file list or the sender, which the caller can pass
 * back through the data-class copy to produce an updated row.
 */
package us.zoom.contactscenter.data

import java.io.Serializable
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ContactCenterUtils

/**
 * itemId defaults to a new GUID on every construction, so two items built from the same message
 * differ in itemId and are never equal. The data-class copy keeps the existing itemId.
 */
data class MessageItem(
    val itemId: String = AppUtil.getGUID(),
    val viewType: ViewType,
    val serverMsgId: String? = null,
    val localReqId: String? = null,
    val timeStamp: Long = 0,
    val fromUser: UserInfo? = null,
    val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMSgContentTypeUnsupported,
    val text: String? = null,
    val formattedText: List<CCFormattedText>? = null,
    val fileList: List<MessageFileInfo>? = null,
    val isLoading: Boolean = false,
    val isRead: Boolean = false,
    val isError: Boolean = false,
    val isSendByMe: Boolean = false,
    val isSystemMsg: Boolean = false,
    val isTimeSystemMsg: Boolean = false,
    val isUnsupportMsg: Boolean = false,
    val onlyMessageShow: Boolean = false,
    val isFromBot: Boolean = false,
    val isQuickReplyAnswered: Boolean = false,
    val quickReplyType: ICCIMQuickReplyType = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null,
    val quickReplyAnswer: CCIMMsgMedia? = null,
    val isOnlyQuickReplyBtn: Boolean = false,
    val engagementId: String? = null,
    val taskId: String? = null,
    val isUpgradeVideoEnable: Boolean = true,
    val isTypingIndicator: Boolean = false,
    val isRejoinLink: Boolean = false,
) : Serializable {
    companion object {
        /**
         * isSendByMe is fixed to false here whatever the sender is. isLoading and isRead keep
         * their false defaults, so the row starts unread.
         */
        fun fromChatMessage(
            msg: CCIImMsg,
            nativeFormatMessage: Map<String, String>? = null,
            includeUserList: List<CCUserProfile>? = null,
        ): MessageItem {
            val viewType = resolveViewType(false, msg)
            val serverMsgId = msg.msgId
            val timeStamp = msg.timeStamp
            val fromUser = msg.toUserInfo(includeUserList)
            // A message with no content is typed as unsupported, the same value as the constructor
            // default.
            val contentType = msg.content?.contentType ?: ICCIMMsgContentType.ICCIMMSgContentTypeUnsupported
            val text = msg.toText()
            val formattedText = msg.toFormattedTextList()
            val fileList = msg.toFileList(nativeFormatMessage)
            val isSystemMsg = resolveViewType(false, msg) == ViewType.SYSTEM
            val isUnsupportMsg = msg.isUnsupportedContent()
            val isFromBot = msg.isSentByBot()
            val quickReplyType = msg.toQuickReplyType()
            val quickReplyMediaList = msg.toQuickReplyMediaList()
            val isOnlyQuickReplyBtn = msg.isOnlyQuickReplyButton(nativeFormatMessage)
            val engagementId = msg.toEngagementId()
            val taskId = msg.toTaskId()
            return MessageItem(
                viewType = viewType,
                serverMsgId = serverMsgId,
                timeStamp = timeStamp,
                fromUser = fromUser,
                contentType = contentType,
                text = text,
                formattedText = formattedText,
                fileList = fileList,
                isSendByMe = false,
                isSystemMsg = isSystemMsg,
                isUnsupportMsg = isUnsupportMsg,
                isFromBot = isFromBot,
                quickReplyType = quickReplyType,
                quickReplyMediaList = quickReplyMediaList,
                isOnlyQuickReplyBtn = isOnlyQuickReplyBtn,
                engagementId = engagementId,
                taskId = taskId,
            )
        }

        /**
         * A typing indicator always shows as a received row. It is marked read and flagged
         * isTypingIndicator, has no text or content type, and has no server id. It counts as from
         * a bot only when the indicator's sender type is exactly Bot.
         */
        fun fromTypingIndicator(
            info: CCTypingIndicatorInfo,
            includeUserList: List<CCUserProfile>? = null,
        ): MessageItem {
            val viewType = ViewType.RECEIVE
            val timeStamp = info.sendTime
            val fromUser = info.toTypingUserInfo(includeUserList)
            val isFromBot = info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot
            return MessageItem(
                viewType = viewType,
                timeStamp = timeStamp,
                fromUser = fromUser,
                isRead = true,
                isFromBot = isFromBot,
                isTypingIndicator = true,
            )
        }

        /**
         * The rejoin link is carried in text with the upgrade-to-video content type and is stamped
         * with the device clock. It is always flagged as coming from a bot, even though the sender
         * comes from getRejoinLinkUser.
         */
        fun createRejoinLinkMessage(
            rejoinLink: String,
            includeUserList: List<CCUserProfile>? = null,
        ): MessageItem {
            val viewType = ViewType.RECEIVE
            val contentType = ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo
            val timeStamp = System.currentTimeMillis()
            val fromUser = getRejoinLinkUser(includeUserList)
            return MessageItem(
                viewType = viewType,
                timeStamp = timeStamp,
                fromUser = fromUser,
                contentType = contentType,
                text = rejoinLink,
                isFromBot = true,
                isRejoinLink = true,
            )
        }

        /**
         * An outgoing text row is created optimistically with isLoading true and no serverMsgId,
         * so reqId is its only identifier. The sender is a customer with the fixed display name
         * "You" and no userId.
         */
        fun createSendTextMessage(
            reqId: String,
            txtContent: CharSequence,
        ): MessageItem {
            return MessageItem(
                viewType = ViewType.SEND,
                localReqId = reqId,
                timeStamp = System.currentTimeMillis(),
                fromUser = UserInfo(
                    userType = ICCUserType.ICCUserTypeCustomer,
                    displayName = "You"
                ),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = txtContent.toString(),
                isLoading = true,
                isRead = true,
                isSendByMe = true,
                isSystemMsg = false,
                isUnsupportMsg = false
            )
        }

        /**
         * The row holds a one-entry list for the chosen file, with status DEFAULT. The file type
         * is derived from the name, and every nullable argument is stored as given.
         */
        fun createSendFileMessage(
            reqId: String,
            fileSize: Long?,
            localPath: String?,
            fileName: String?,
        ): MessageItem {
            return MessageItem(
                viewType = ViewType.SEND,
                localReqId = reqId,
                timeStamp = System.currentTimeMillis(),
                fromUser = UserInfo(
                    userType = ICCUserType.ICCUserTypeCustomer,
                    displayName = "You"
                ),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeFile,
                fileList = mutableListOf(
                    MessageFileInfo(
                        fileType = fileName.toFileType(),
                        fileName = fileName,
                        filePath = localPath,
                        fileSize = fileSize,
                        fileStatus = FileStatus.DEFAULT
                    )
                ),
                isLoading = true,
                isRead = true,
                isSendByMe = true,
                isSystemMsg = false,
                isUnsupportMsg = false,
            )
        }

        /**
         * A time separator has no sender, text or ids; only its timestamp carries information. It
         * is marked as sent by me and read, so it never counts as an incoming unread message.
         */
        fun createTimeSystemMessage(): MessageItem {
            return MessageItem(
                viewType = ViewType.SYSTEM,
                timeStamp = System.currentTimeMillis(),
                isLoading = false,
                isRead = true,
                isSendByMe = true,
                isSystemMsg = true,
                isTimeSystemMsg = true,
                isUnsupportMsg = false,
            )
        }

        /**
         * The chosen quick-reply button is sent as plain text using its buttonText. The whole
         * media object is kept in quickReplyAnswer.
         */
        fun createQuickReplyAnswerMessage(
            reqId: String,
            media: CCIMMsgMedia
        ): MessageItem {
            return MessageItem(
                viewType = ViewType.SEND,
                localReqId = reqId,
                timeStamp = System.currentTimeMillis(),
                fromUser = UserInfo(
                    userType = ICCUserType.ICCUserTypeCustomer,
                    displayName = "You"
                ),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = media.buttonText,
                isLoading = true,
                isRead = true,
                isSendByMe = true,
                isSystemMsg = false,
                isUnsupportMsg = false,
                quickReplyAnswer = media,
            )
        }
    }

    /**
     * Returns null when there is no file list and an empty list when it is empty. Otherwise every
     * entry in a new list has status FAIL, while this item's list stays unchanged.
     */
    fun copyAndSetAllFileStatusFail(): MutableList<MessageFileInfo>? {
        return fileList?.toMutableList()?.apply {
            for (i in indices) {
                val item = get(i)
                set(i, item.copy(fileStatus = FileStatus.FAIL))
            }
        }
    }

    /**
     * Returns null when fromUser is null. Otherwise it returns a refreshed copy of fromUser built
     * from the first profile whose userId matches. When no profile matches, fromUser itself is
     * returned unchanged.
     */
    fun copyAndUpdateUserProfile(
        profiles: List<CCUserProfile>
    ): UserInfo? {
        return fromUser?.also { user ->
            profiles.forEach {
                // The return inside forEach exits the whole method, so later profiles with the
                // same userId are ignored. A profile with an empty displayName falls back to name;
                // for example, displayName "" and name "Ann" give displayName "Ann".
                if (ContactCenterUtils.equalsNullable(user.userId, it.userId)) {
                    return user.copy(
                        fullName = it.name,
                        displayName = if (it.displayName.isNullOrEmpty()) it.name else it.displayName,
                        avatarUrl = it.toPicture(),
                        pictureSourceType = it.pictureSourceType,
                        pictureBackgroundColor = it.pictureBackgroundColor
                    )
                }
            }
        }
    }

    /**
     * Writes the server's file keys and names onto the local entries and marks them SUCCESS. A
     * null message, null content, or any other content type yields an unchanged copy. A null
     * fileList yields null.
     */
    fun copyAndUpdateFileList(
        remoteChatMessage: CCIImMsg?
    ): MutableList<MessageFileInfo>? {
        return fileList?.toMutableList()?.also { remoteList ->
            when (remoteChatMessage?.content) {
                is CCIMTextImageContent -> {
                    // Single-file content is applied only when exactly one local entry exists. Any
                    // other count returns the copy untouched.
                    if (remoteList.size == 1) {
                        val it = remoteList[0]
                        remoteList[0] = it.copy(
                            fileKey = (remoteChatMessage.content as CCIMTextImageContent).imageContent?.fileKey,
                            fileName = (remoteChatMessage.content as CCIMTextImageContent).imageContent?.fileName,
                            fileStatus = FileStatus.SUCCESS
                        )
                    }
                }

                is CCIMFileContent -> {
                    // Same one-entry rule as the image case, but here the key and name come
                    // straight from the file content.
                    if (remoteList.size == 1) {
                        val it = remoteList[0]
                        remoteList[0] = it.copy(
                            fileKey = (remoteChatMessage.content as CCIMFileContent).fileKey,
                            fileName = (remoteChatMessage.content as CCIMFileContent).fileName,
                            fileStatus = FileStatus.SUCCESS
                        )
                    }
                }

                is CCIMFileListContent -> {
                    // Local and remote entries are paired by position, so the remote list must be
                    // at least as long as the local one. If the remote list is null, every entry
                    // gets a null key and name but still becomes SUCCESS.
                    remoteList.forEachIndexed { index, it ->
                        remoteList[index] = it.copy(
                            fileKey = (remoteChatMessage.content as CCIMFileListContent).fileList?.get(
                                index
                            )?.fileKey,
                            fileName = (remoteChatMessage.content as CCIMFileListContent).fileList?.get(
                                index
                            )?.fileName,
                            fileStatus = FileStatus.SUCCESS
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the downloaded local path and marks the file SUCCESS. When fileKey matches no entry, an
     * unchanged copy is returned.
     */
    fun copyAndUpdateLocalPath(fileKey: String, localPath: String?): MutableList<MessageFileInfo>? {
        return fileList?.toMutableList()?.also { list ->
            // A single file is updated without matching its key
            if (list.size == 1) {
                list[0] = list[0].copy(
                    filePath = localPath,
                    fileStatus = FileStatus.SUCCESS
                )
            } else {
                // With several files, only the first entry whose key matches fileKey is updated.
                list.forEachIndexed { index, it ->
                    if (ContactCenterUtils.equalsNullable(fileKey, it.fileKey)) {
                        list[index] = it.copy(
                            filePath = localPath,
                            fileStatus = FileStatus.SUCCESS,
                        )
                        // The non-local return ends the method early with the same list the also
                        // block would return, so the remaining entries are left as they are.
                        return list
                    }
                }
            }
        }
    }

    /**
     * Records transfer progress on one file; progress and totalSize may be null. The new status is
     * computed by toFileStatus from progress, totalSize and isFileLoading.
     */
    fun copyAndUpdateProgress(
        fileKey: String,
        progress: Long?,
        totalSize: Long?,
        isFileLoading: Boolean = false
    ): MutableList<MessageFileInfo>? {
        return fileList?.toMutableList()?.also { list ->
            // A single file is updated without matching its key
            if (list.size == 1) {
                list[0] = list[0].copy(
                    currentSize = progress,
                    totalSize = totalSize,
                    fileStatus = progress.toFileStatus(totalSize, isFileLoading)
                )
            } else {
                // With several files, the first entry whose key matches is updated and the method
                // returns at once. If nothing matches, the list comes back unchanged.
                list.forEachIndexed { index, it ->
                    if (ContactCenterUtils.equalsNullable(fileKey, it.fileKey)) {
                        list[index] = it.copy(
                            currentSize = progress,
                            totalSize = totalSize,
                            fileStatus = progress.toFileStatus(totalSize, isFileLoading)
                        )
                        return list
                    }
                }
            }
        }
    }

    /**
     * Unlike the path and progress updates, this method matches by key even when there is only one
     * file. The match resets currentSize to 0 and clears filePath along with setting the status,
     * and only the first matching entry changes.
     */
    fun copyAndSetFileStatus(
        fileKey: String,
        fileStatus: FileStatus
    ): MutableList<MessageFileInfo>? {
        return fileList?.toMutableList()?.also { list ->
            list.forEachIndexed { index, it ->
                if (ContactCenterUtils.equalsNullable(fileKey, it.fileKey)) {
                    list[index] = it.copy(
                        currentSize = 0,
                        fileStatus = fileStatus,
                        filePath = null
                    )
                    return list
                }
            }
        }
    }
}
