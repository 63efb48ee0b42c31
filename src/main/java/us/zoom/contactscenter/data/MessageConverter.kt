/*
 * Maps the engine's chat messages and user profiles into the fields a message item holds: its view
 * type, sender, text, formatted text, files, quick-reply data and video-upgrade ids. Most mappers
 * test the runtime type of the message content and return null or a default for any content they
 * do not handle. Profiles are matched by user id, and the first match wins. File URLs are looked
 * up by file key in a URL map, and the file's own signed URL is used when the map has no entry.
 */
package us.zoom.contactscenter.data

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormattedTextContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMQuickReplyContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCIMURLContent
import us.zoom.contactscenter.CCIMUpgradeToVideoContent
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile

/**
 * Turns the engine's chat messages into the pieces a [MessageItem] holds.
 */
object MessageConverter {
    fun isQuickReplyMsg(msg: CCIImMsg): Boolean = msg.content is CCIMQuickReplyContent

    /** The message's files, each with the signed URL the engine handed out for its key. */
    fun buildFileInfos(msg: CCIImMsg, urlMap: Map<String, String>): MutableList<MessageFileInfo>? =
        msg.toFileList(urlMap)

    /**
     * Unlike buildFileInfos, this starts from files the item already holds, and each one is copied
     * rather than changed. For example, a file with key "k1" and a map of {"k1" to "u2"} gets the
     * URL "u2", while a key missing from the map keeps the old URL; an item with no file list
     * gives null.
     */
    fun buildItemFileInfos(item: MessageItem, urlMap: Map<String, String>): MutableList<MessageFileInfo>? =
        item.fileList?.map { it.copy(fileUrl = urlMap[it.fileKey] ?: it.fileUrl) }?.toMutableList()
}

/**
 * These are lower-case extensions; toFileType lower-cases the name's suffix before checking it
 * against this set.
 */
private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")

/**
 * The system check comes first, so a system message is laid out as SYSTEM even when isSendByMe is
 * true.
 */
internal fun resolveViewType(isSendByMe: Boolean, msg: CCIImMsg): ViewType = when {
    msg.msgType == ICCIMMsgType.ICCIMMsgTypeSystem -> ViewType.SYSTEM
    isSendByMe -> ViewType.SEND
    else -> ViewType.RECEIVE
}

internal fun CCIImMsg.toUserInfo(profiles: List<CCUserProfile>?): UserInfo {
    val profile = profiles?.firstOrNull { it.userId == fromId }
    // The profile's user type wins; the message type decides only when there is no matching
    // profile or its type is null, and anything other than a bot or agent message then maps to
    // unknown.
    val type = profile?.userType ?: when (msgType) {
        ICCIMMsgType.ICCIMMsgTypeBot -> ICCUserType.ICCUserTypeBot
        ICCIMMsgType.ICCIMMsgTypeAgent -> ICCUserType.ICCUserTypeAgent
        else -> ICCUserType.ICCUserTypeUnknown
    }
    return UserInfo(
        userId = fromId,
        userType = type,
        displayName = profile?.displayName.takeUnless { it.isNullOrEmpty() } ?: fromName,
        fullName = profile?.name,
        avatarUrl = profile?.toPicture(),
        pictureSourceType = profile?.pictureSourceType,
        pictureBackgroundColor = profile?.pictureBackgroundColor
    )
}

/**
 * Plain text gives its text and URL content gives its URL; any other content, including null,
 * gives null.
 */
internal fun CCIImMsg.toText(): String? = when (val c = content) {
    is CCIMTextContent -> c.text
    is CCIMURLContent -> c.url
    else -> null
}

internal fun CCIImMsg.toFormattedTextList(): List<CCFormattedText>? = when (val c = content) {
    is CCIMFormattedTextContent -> c.textContents
    is CCIMQuickReplyContent -> c.formattedText
    is CCIMTextImageContent -> c.formattedText?.textContents
    else -> null
}

internal fun CCIImMsg.toFileList(urlMap: Map<String, String>?): MutableList<MessageFileInfo>? {
    // A single file, a file list and the image of a text-image message all become one list; a
    // text-image message with no image gives an empty list rather than null.
    val files = when (val c = content) {
        is CCIMFileContent -> listOf(c)
        is CCIMFileListContent -> c.fileList
        is CCIMTextImageContent -> listOfNotNull(c.imageContent)
        else -> null
    } ?: return null
    // The file type comes from the file name's extension, and a null urlMap leaves each file with
    // its signed URL.
    return files.map {
        MessageFileInfo(
            fileType = it.fileName.toFileType(),
            fileUrl = urlMap?.get(it.fileKey) ?: it.signedUrl,
            fileKey = it.fileKey,
            fileName = it.fileName,
            fileSize = it.fileSize
        )
    }.toMutableList()
}

/**
 * A message with no content counts as unsupported, just like one typed
 * ICCIMMSgContentTypeUnsupported.
 */
internal fun CCIImMsg.isUnsupportedContent(): Boolean =
    content == null || content.contentType == ICCIMMsgContentType.ICCIMMSgContentTypeUnsupported

internal fun CCIImMsg.isSentByBot(): Boolean = msgType == ICCIMMsgType.ICCIMMsgTypeBot

/**
 * Anything that is not a quick reply, or a quick reply with a null type, gives
 * ICCIMQuickReplyTypeUnkown.
 */
internal fun CCIImMsg.toQuickReplyType(): ICCIMQuickReplyType =
    (content as? CCIMQuickReplyContent)?.quickReplyType ?: ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown

internal fun CCIImMsg.toQuickReplyMediaList(): List<CCIMMsgMedia>? =
    (content as? CCIMQuickReplyContent)?.quickReplyMediaList

/** A quick reply that carries buttons and no text of its own. */
internal fun CCIImMsg.isOnlyQuickReplyButton(urlMap: Map<String, String>?): Boolean =
    (content as? CCIMQuickReplyContent)?.formattedText.isNullOrEmpty() && content is CCIMQuickReplyContent

/**
 * Only upgrade-to-video content carries an engagement id and a task id; all other content gives
 * null.
 */
internal fun CCIImMsg.toEngagementId(): String? = (content as? CCIMUpgradeToVideoContent)?.engagementId

internal fun CCIImMsg.toTaskId(): String? = (content as? CCIMUpgradeToVideoContent)?.taskId

/** The user a transcript's speaker stands for, from the entry's profiles. */
fun createUserInfo(userId: String, profiles: List<CCUserProfile>?): UserInfo {
    // There is no message to fall back on here, so without a matching profile the type, names and
    // picture are all null; an empty display name falls back to the profile's full name.
    val profile = profiles?.firstOrNull { it.userId == userId }
    return UserInfo(
        userId = userId,
        userType = profile?.userType,
        displayName = profile?.displayName.takeUnless { it.isNullOrEmpty() } ?: profile?.name,
        fullName = profile?.name,
        avatarUrl = profile?.toPicture(),
        pictureSourceType = profile?.pictureSourceType,
        pictureBackgroundColor = profile?.pictureBackgroundColor
    )
}

internal fun CCTypingIndicatorInfo.toTypingUserInfo(profiles: List<CCUserProfile>?): UserInfo {
    // The user type comes from the typing info rather than the profile, and no picture source type
    // or background colour is set.
    val profile = profiles?.firstOrNull { it.userId == fromUserId }
    return UserInfo(
        userId = fromUserId,
        userType = typingIndicatorInfoFromType,
        displayName = profile?.displayName.takeUnless { it.isNullOrEmpty() } ?: profile?.name,
        fullName = profile?.name,
        avatarUrl = profile?.toPicture()
    )
}

/** The rejoin link is posted on behalf of the agent of the conversation, else the bot. */
internal fun getRejoinLinkUser(profiles: List<CCUserProfile>?): UserInfo {
    // The first agent profile is used; with none, the user id and names are null and the type
    // falls back to the bot type.
    val agent = profiles?.firstOrNull { it.userType == ICCUserType.ICCUserTypeAgent }
    return UserInfo(
        userId = agent?.userId,
        userType = agent?.userType ?: ICCUserType.ICCUserTypeBot,
        displayName = agent?.displayName ?: agent?.name,
        fullName = agent?.name,
        avatarUrl = agent?.toPicture()
    )
}

/**
 * "Photo.JPG" gives IMAGE; a name with no dot has an empty extension and gives OTHER, and so does
 * null.
 */
internal fun String?.toFileType(): FileType =
    if (this != null && substringAfterLast('.', "").lowercase() in IMAGE_EXTENSIONS) FileType.IMAGE else FileType.OTHER

/** Progress of a transfer: done when all bytes are there, else downloading or uploading. */
internal fun Long?.toFileStatus(totalSize: Long?, isFileLoading: Boolean): FileStatus = when {
    // The receiver is the byte count done so far; unknown counts or a total of zero or less give
    // DEFAULT. For example, 50 of 100 with isFileLoading true gives DOWNLOADING, and 100 of 100
    // gives SUCCESS.
    this == null || totalSize == null || totalSize <= 0 -> FileStatus.DEFAULT
    this >= totalSize -> FileStatus.SUCCESS
    isFileLoading -> FileStatus.DOWNLOADING
    else -> FileStatus.UPLOADING
}

/**
 * The avatar's signed URL is used only when the picture URL or its signed URL is null.
 */
internal fun CCUserProfile.toPicture(): String? = pictureUrl?.signedUrl ?: pictureAvatar?.signedUrl
