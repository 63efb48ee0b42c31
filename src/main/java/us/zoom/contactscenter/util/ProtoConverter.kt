/*
 * Converts incoming CCIProtos wire messages into the app's own chat, settings, profile and
 * video-engagement model objects. The main entry points are toChatMessage for chat messages,
 * toVideoInstruction for video instructions, and toSettings, toUserProfile, toJoinVideoInfo,
 * toUpgradeToVideoResultInfo and toTypingIndicatorInfo for the other payloads. Composite
 * conversions hand their nested parts down to shared leaf helpers such as toFormattedText,
 * toFileContent, toMsgMedia and toVideoInstructionMedia, so a change to a leaf shows up in every
 * caller. Integer type codes pick which content or attribute variant gets built, and codes the
 * switches do not list give null instead of an exception. The converter keeps no state, so its
 * calls can run in any order.
 */
package us.zoom.contactscenter.util

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormattedTextContent
import us.zoom.contactscenter.CCIMMsgContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMQuickReplyContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCIMURLContent
import us.zoom.contactscenter.CCIMUpgradeToVideoContent
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoAdhocRecordingPolicy
import us.zoom.contactscenter.CCVideoAutoRecordingPolicy
import us.zoom.contactscenter.CCVideoCollectInputAttr
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoInstructionAttr
import us.zoom.contactscenter.CCVideoInstructionMedia
import us.zoom.contactscenter.CCVideoQuickReplyAttr
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.CCVideoSendMediaAttr
import us.zoom.contactscenter.CCVideoTextInputAttr
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.VideoTranscriptionLanguageInfo
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.data.ICCFormatedFontSize
import us.zoom.contactscenter.data.ICCFormatedListType
import us.zoom.contactscenter.data.ICCIMMsgType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.ICCUserType
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionRouteToType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.protos.CCIProtos

/**
 * All members sit in the companion object and the class has no fields, so callers use
 * ProtoConverter.toX directly and each call depends only on its argument.
 */
class ProtoConverter {
    companion object {
        /**
         * Header fields are copied as they are and msgType is mapped through
         * ICCIMMsgType.fromValue, while contentType only picks the payload. A content type code
         * not listed below, such as 6 or 0, still gives a message, but with null content, so
         * consumers must handle a content-less message.
         */
        fun toChatMessage(msg: CCIProtos.CCIMMsg): CCIImMsg {
            val type = msg.contentType
            // Content is built according to the message's content type code
            val content: CCIMMsgContent? = when (type) {
                1 -> {
                    CCIMTextContent(msg.text)
                }
                2 -> {
                    toFormattedTextContent(msg)
                }
                3 -> {
                    // The size argument is passed as null here, unlike toFileMsgContent, so a
                    // single-file message carries no file size even when the proto has one.
                    msg.fileContent?.let {
                        CCIMFileContent(
                            it.fileKey,
                            it.fileName,
                            null,
                            it.signedUrl
                        )
                    }
                }
                // Code 4 reads the repeated fileList, not the single fileContent used by codes 3
                // and 5.
                4 -> {
                    toFileListContent(msg)
                }
                // Code 5 pairs the single attached file with the message's top-level formatted
                // text. Both parts come from the same message, and the file part is null only when
                // fileContent itself is null.
                5 -> {
                    val file = msg.fileContent?.let {
                        CCIMFileContent(
                            it.fileKey,
                            it.fileName,
                            null,
                            it.signedUrl
                        )
                    }
                    // This reuses the code 2 path, so the caption is read from msg.formatTextList,
                    // the same list a plain formatted text message uses.
                    val formattedTextContent = toFormattedTextContent(msg)
                    CCIMTextImageContent(file, formattedTextContent)
                }
                7 -> {
                    toQuickReplyContent(msg)
                }
                // URL content reuses the plain text field: for code 8 the URL is msg.text itself.
                8 -> {
                    CCIMURLContent(msg.text)
                }
                // Code 9 carries only the engagement and task identifiers. Text and file fields on
                // the message are ignored for this type.
                9 -> {
                    CCIMUpgradeToVideoContent(
                        msg.engagementId,
                        msg.taskId
                    )
                }
                else -> null
            }

            return CCIImMsg(
                ICCIMMsgType.fromValue(msg.msgType),
                msg.msgId,
                msg.timeStamp,
                msg.fromName,
                msg.fromId,
                content
            )
        }


        /**
         * The one quickReply.type value is mapped once for the content and again for each button,
         * so every button in a message shares the same reply type. Button order follows the proto
         * list.
         */
        fun toQuickReplyContent(msg: CCIProtos.CCIMMsg): CCIMQuickReplyContent {
            val mediaList: MutableList<CCIMMsgMedia> = ArrayList()
            // The count check skips the loop for an empty list, so a message with no buttons gives
            // an empty mediaList, never null.
            if (msg.quickReply.quickReplyListCount > 0) {
                for (quickReplyMedia in msg.quickReply.quickReplyListList) {
                    mediaList.add(
                        toMsgMedia(
                            quickReplyMedia, ICCIMQuickReplyType.fromValue(
                                msg.quickReply.type
                            )
                        )
                    )
                }
            }
            // This list holds text shown for the quick reply as a whole. Per-button text is built
            // separately inside toMsgMedia from each button's own list.
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()
            if (msg.quickReply.formatTextListCount > 0) {
                for (formattedText in msg.quickReply.formatTextListList) {
                    formattedTextList?.add(
                        toFormattedText(formattedText)
                    )
                }
            }
            return CCIMQuickReplyContent(
                ICCIMQuickReplyType.fromValue(msg.quickReply.type),
                mediaList,
                formattedTextList
            )
        }

        /**
         * Each entry may be the head of a linked chain of runs, which toFormattedText expands
         * recursively. An empty proto list gives empty content, not null.
         */
        fun toFormattedTextContent(msg: CCIProtos.CCIMMsg): CCIMFormattedTextContent {
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()
            if (msg.formatTextListCount > 0) {
                for (formattedText in msg.formatTextListList) {
                    formattedTextList.add(
                        toFormattedText(formattedText)
                    )
                }
            }
            return CCIMFormattedTextContent(formattedTextList)
        }

        /**
         * Items go through toFileMsgContent, so unlike the single-file cases above, each list
         * entry keeps its fileSize.
         */
        fun toFileListContent(msg: CCIProtos.CCIMMsg): CCIMFileListContent {
            val fileList: MutableList<CCIMFileContent> = ArrayList()
            if (msg.fileListCount > 0) {
                for (fileContent in msg.fileListList) {
                    fileList.add(
                        toFileMsgContent(fileContent)
                    )
                }
            }
            return CCIMFileListContent(fileList)
        }

        /**
         * FileContent takes key, URL, name, size in that order, while CCIMFileContent takes key,
         * name, size, URL. Keep each order when editing these constructors, since they are easy to
         * swap.
         */
        fun toFileContent(file: CCIProtos.IMFileContent): FileContent {
            return file.let {
                FileContent(
                    it.fileKey,
                    it.signedUrl,
                    it.fileName,
                    it.fileSize
                )
            }
        }

        fun toFileMsgContent(file: CCIProtos.IMFileContent): CCIMFileContent {
            return file.let {
                CCIMFileContent(
                    it.fileKey,
                    it.fileName,
                    it.fileSize,
                    it.signedUrl
                )
            }
        }

        /**
         * Route-to attributes always build a WaitingRoomInfo from attr.waitingRoomInfo. No route
         * type is checked first to decide whether a waiting room applies.
         */
        fun toRouteToAttr(attr: CCIProtos.CCVideoInstructionAttr): CCVideoRouteToAttr {
            return attr.let {
                CCVideoRouteToAttr(
                    ICCVideoInstructionAttrMediaType.fromValue(
                        it.mediaType
                    ),
                    it.allowInterrupt,
                    ICCVideoInstructionRouteToType.fromValue(
                        it.routeToType
                    ),
                    toWaitingRoomInfo(it.waitingRoomInfo)
                )
            }
        }

        /**
         * The media and audio lists map each entry inline with the same key, URL, name, size order
         * as toFileContent. Order is kept and an absent list becomes an empty one.
         */
        fun toWaitingRoomInfo(waitingRoomInfo: CCIProtos.WaitingRoomInfo): WaitingRoomInfo {
            val mediaList: MutableList<FileContent> = ArrayList<FileContent>()
            val audioList: MutableList<FileContent> = ArrayList<FileContent>()
            for (file in waitingRoomInfo.mediaListList) {
                mediaList?.add(
                    FileContent(
                        file.fileKey,
                        file.signedUrl,
                        file.fileName,
                        file.fileSize
                    )
                )
            }
            for (file in waitingRoomInfo.audioListList) {
                audioList?.add(
                    FileContent(
                        file.fileKey,
                        file.signedUrl,
                        file.fileName,
                        file.fileSize
                    )
                )
            }

            // The scalar fields, including the enable flag and estimated wait, are copied without
            // change. Interpreting type and joinTimeLimit is left to the consumer.
            return WaitingRoomInfo(
                waitingRoomInfo.type,
                waitingRoomInfo.title,
                waitingRoomInfo.description,
                waitingRoomInfo.joinTimeLimit,
                waitingRoomInfo.isAllowNotification,
                mediaList,
                audioList,
                waitingRoomInfo.isEnableWaitingRoom,
                waitingRoomInfo.estimateWaitingTime
            )
        }

        /**
         * Send-media attributes carry one audio track from attr.audioFile plus the attr-level
         * mediaList, each entry converted by toVideoInstructionMedia through toMediaList.
         */
        fun toSendMediaAttr(attr: CCIProtos.CCVideoInstructionAttr): CCVideoSendMediaAttr {
            return attr.let {
                CCVideoSendMediaAttr(
                    ICCVideoInstructionAttrMediaType.fromValue(
                        it.mediaType
                    ),
                    it.allowInterrupt,
                    toFileContent(it.audioFile),
                    toMediaList(it)
                )
            }
        }



        /**
         * This is reached only through toCollectInputAttr when inputType is 2. Prompt text comes
         * from the attr-level formatTextList, the prompt media from attr.media, and the allowed
         * input length from the min and max fields, copied unchecked.
         */
        private fun toTextInputAttr(attr: CCIProtos.CCVideoInstructionAttr): CCVideoTextInputAttr {
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()

            if (attr.formatTextListCount > 0) {
                for (formattedText in attr.formatTextListList) {
                    formattedTextList.add(
                        toFormattedText(formattedText)
                    )
                }
            }

            // The builder passes both it and attr, but inside let they are the same object.
            return attr.let {
                CCVideoTextInputAttr(
                    ICCVideoInstructionAttrMediaType.fromValue(
                        it.mediaType
                    ),
                    it.allowInterrupt,
                    ICCVideoCollectInputType.fromValue(
                        it.inputType
                    ),
                    toVideoInstructionMedia(attr.media),
                    formattedTextList,
                    it.maxWaitTime,
                    it.textInputLengthMin,
                    it.textInputLengthMax
                )
            }
        }

        /**
         * This is reached only through toCollectInputAttr when inputType is 1. As with chat quick
         * replies, the single attr-level quickReplyType is applied to every button.
         */
        private fun toQuickReplyAttr(attr: CCIProtos.CCVideoInstructionAttr): CCVideoQuickReplyAttr {
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()

            if (attr.formatTextListCount > 0) {
                for (formattedText in attr.formatTextListList) {
                    formattedTextList.add(
                        toFormattedText(formattedText)
                    )
                }
            }

            val mediaList: MutableList<CCIMMsgMedia> = ArrayList()
            if (attr.quickReplyListCount > 0) {
                for (quickReplyMedia in attr.quickReplyListList) {
                    mediaList.add(
                        toMsgMedia(
                            quickReplyMedia, ICCIMQuickReplyType.fromValue(
                                attr.quickReplyType
                            )
                        )
                    )
                }
            }

            // The inputType handed to fromValue is always 1 on this path, because
            // toCollectInputAttr routes only that code here.
            return attr.let {
                CCVideoQuickReplyAttr(
                    ICCVideoInstructionAttrMediaType.fromValue(
                        it.mediaType
                    ),
                    it.allowInterrupt,
                    ICCVideoCollectInputType.fromValue(
                        it.inputType
                    ),
                    toVideoInstructionMedia(attr.media),
                    formattedTextList,
                    it.maxWaitTime,
                    ICCIMQuickReplyType.fromValue(
                        it.quickReplyType
                    ),
                    mediaList
                )
            }
        }

        /**
         * Other input codes give null, which then makes toVideoInstruction drop the whole
         * instruction.
         */
        fun toCollectInputAttr(attr: CCIProtos.CCVideoInstructionAttr): CCVideoCollectInputAttr? {
            // Input type 1 is a quick reply, 2 a text input
            return when (attr.inputType) {
                1 -> {
                    toQuickReplyAttr(attr)
                }
                2 -> {
                    toTextInputAttr(attr)
                }
                else -> null
            }
        }

        /**
         * Formatted text is a singly linked chain of runs joined by nextFormatText, and this
         * converts it by recursion, one call per run. For example, runs A to B to C give A holding
         * B holding C, and C's next is null because hasNextFormatText is false. Font size and list
         * type go through their fromValue mappers, and the other style fields are copied
         * unchanged.
         */
        fun toFormattedText(formattedText: CCIProtos.ICCFormatedText): CCFormattedText {
            return formattedText.let {
                CCFormattedText(
                    it.text,
                    it.hasAttribute,
                    it.color,
                    it.backgroundColor,
                    ICCFormatedFontSize.fromValue(it.fontSize),
                    it.isBold,
                    it.isUnderline,
                    it.isItalic,
                    it.isStrikethrough,
                    it.isLink,
                    it.linkUrl,
                    it.isEmoji,
                    it.isIndent,
                    it.isHeader,
                    it.headerType,
                    it.indentCount,
                    it.isQuote,
                    it.isList,
                    ICCFormatedListType.fromValue(
                        it.listType
                    ),
                    if (formattedText.hasNextFormatText()) toFormattedText(
                        formattedText.nextFormatText
                    ) else null
                )
            }
        }

        /**
         * Each button gets its own formatted text list, separate from any text on the parent quick
         * reply.
         */
        fun toMsgMedia(
            quickReplyMedia: CCIProtos.IMMsgMedia,
            quickReply: ICCIMQuickReplyType?
        ): CCIMMsgMedia {
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()

            if (quickReplyMedia.formatTextListCount > 0) {
                for (formattedText in quickReplyMedia.formatTextListList) {
                    formattedTextList.add(
                        toFormattedText(formattedText)
                    )
                }
            }

            // If the caller passes a null reply type, the button is tagged
            // ICCIMQuickReplyTypeUnkown, so the built media never holds a null type.
            return quickReplyMedia.let {
                CCIMMsgMedia(
                    it.id,
                    it.fileId,
                    it.buttonText,
                    formattedTextList,
                    quickReply ?: ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown
                )
            }
        }

        /**
         * Allowed and blocked extensions are copied element by element into new ArrayLists, so the
         * result does not hold the proto's own list objects. Either list may be empty.
         */
        fun toUploadFileInfo(info: CCIProtos.CCUploadFileInfo): CCUploadFileInfo {
            val fileExts: MutableList<String> = ArrayList()
            val fileBlockExts: MutableList<String> = ArrayList()

            if (info.fileExtsCount > 0) {
                for (ext in info.fileExtsList) {
                    fileExts.add(ext)
                }
            }

            if (info.fileBlockExtsCount > 0) {
                for (ext in info.fileBlockExtsList) {
                    fileBlockExts.add(ext)
                }
            }

            return info.let {
                CCUploadFileInfo(
                    it.fileMaxSize,
                    it.canUploadFile,
                    it.fileCount,
                    fileExts,
                    fileBlockExts
                )
            }
        }

        /**
         * Only the text input limit and the upload file rules are taken, and the upload part is
         * built by toUploadFileInfo.
         */
        fun toSettings(settings: CCIProtos.CCSettings): CCSettings {
            return settings.let {
                CCSettings(
                    it.textInputLimit,
                    toUploadFileInfo(it.uploadFileInfo)
                )
            }
        }

        /**
         * The result is null when the type is unknown, and also when type 1 carries an input type
         * other than 1 or 2. For example, type 1 with inputType 3 returns null, because
         * toCollectInputAttr yields no attribute.
         */
        fun toVideoInstruction(ins: CCIProtos.CCVideoInstruction): CCVideoInstruction? {
            // Instruction type 1 collects input, 2 sends media, 3 routes to a waiting room
            val attr: CCVideoInstructionAttr? = when (ins.type) {
                1 -> {
                    toCollectInputAttr(ins.attr)
                }
                2 -> {
                    toSendMediaAttr(ins.attr)
                }
                3 -> {
                    toRouteToAttr(ins.attr)
                }
                else -> null
            }

            // The instruction is wrapped only when an attribute exists, and the type is mapped
            // from the same ins.type that chose the attribute.
            return attr?.let {
                CCVideoInstruction(
                    ICCVideoInstructionType.fromValue(
                        ins.type
                    ),
                    ins.id,
                    it
                )
            }
        }

        /**
         * A helper for toSendMediaAttr that keeps the proto order and gives an empty list when
         * mediaListCount is zero.
         */
        fun toMediaList(attr: CCIProtos.CCVideoInstructionAttr): MutableList<CCVideoInstructionMedia> {
            val mediaList: MutableList<CCVideoInstructionMedia> = ArrayList()

            if (attr.mediaListCount > 0) {
                for (media in attr.mediaListList) {
                    mediaList.add(
                        toVideoInstructionMedia(media)
                    )
                }
            }

            return mediaList
        }

        /**
         * All four file slots are always converted through toFileContent, whether or not the proto
         * sets them, so consumers cannot tell a missing slot by a null value.
         */
        fun toVideoInstructionMedia(media: CCIProtos.CCVideoInstructionMedia): CCVideoInstructionMedia {
            val formattedTextList: MutableList<CCFormattedText> = ArrayList()
            if (media.formatTextListCount > 0) {
                for (formattedText in media.formatTextListList) {
                    formattedTextList.add(
                        toFormattedText(formattedText)
                    )
                }
            }


            return media.let {
                CCVideoInstructionMedia(
                    toFileContent(media.imageFile),
                    toFileContent(media.audioFile),
                    toFileContent(media.videoFile),
                    toFileContent(media.slidesFile),
                    formattedTextList
                )
            }
        }

        /**
         * Both the picture URL and the avatar file are converted whatever the pictureSource is.
         * The mapped ICCPictureSourceType is what tells the consumer which one applies.
         */
        fun toUserProfile(profile: CCIProtos.CCUserProfile): CCUserProfile {
            return profile.let {
                CCUserProfile(
                    ICCUserType.fromValue(
                        it.userType
                    ),
                    it.displayName,
                    it.name,
                    it.userId,
                    ICCPictureSourceType.fromValue(
                        it.pictureSource
                    ),
                    toFileContent(it.pictureUrl),
                    toFileContent(it.pictureAvatar),
                    it.pictureBackgroundColor
                )
            }
        }

        /**
         * The four identifiers are copied in the proto's order. Nothing is validated or mapped.
         */
        fun toUpgradeToVideoResultInfo(
            resultInfo: CCIProtos.CCUpgradeToVideoResultInfo
        ): CCUpgradeToVideoResultInfo {
            return resultInfo.let {
                CCUpgradeToVideoResultInfo(
                    it.roomId,
                    it.engagementId,
                    it.sessionId,
                    it.enterId
                )
            }
        }

        /**
         * Transcription languages are rebuilt as VideoTranscriptionLanguageInfo, keeping the proto
         * order. The nested recording policy is built by toRecordingPolicy.
         */
        fun toJoinVideoInfo(info: CCIProtos.CCJoinVideoInfo): JoinVideoInfo {
            val languages: MutableList<VideoTranscriptionLanguageInfo> = ArrayList()
            if (info.languageInfosCount > 0) {
                for (language in info.languageInfosList) {
                    languages.add(
                        VideoTranscriptionLanguageInfo(
                            language.languageId,
                            language.languageName,
                            language.languageKey
                        )
                    )
                }
            }

            return info.let {
                JoinVideoInfo(
                    it.sessionName,
                    it.sessionTNumber,
                    it.sessionAgentName,
                    it.disclaimerContent,
                    it.isCustomerMirrorVideoEnabled,
                    it.isTransfer,
                    toRecordingPolicy(it.recordingPolicy),
                    it.isEnableAutoCaptions,
                    it.isEnableFullTranscription,
                    languages,
                    it.isEnableRejoinLink,
                    it.rejoinLinkDomain,
                    it.rejoinLinkLimitTime
                )
            }
        }


        /**
         * The overall enable flag sits next to separately converted auto and ad hoc policies. The
         * flag does not gate whether the nested policies are built.
         */
        fun toRecordingPolicy(proto: CCIProtos.CCVideoRecordingPolicy): CCVideoRecordingPolicy {
            return proto.let {
                CCVideoRecordingPolicy(
                    it.isEnableVideoRecording,
                    toAutoRecordingPolicy(it.autoRecordingPolicy),
                    toAdhocRecordingPolicy(it.adhocRecordingPolicy)
                )
            }
        }

        /**
         * The shared baseRecordingPolicy fields are flattened into the constructor after the two
         * auto-specific flags, in this order: prompt flag, consent flag, consent text, consent
         * timeout, prompt text. The it and proto receivers used here are the same object.
         */
        fun toAutoRecordingPolicy(proto: CCIProtos.CCVideoAutoRecordingPolicy): CCVideoAutoRecordingPolicy {
            return proto.let {
                CCVideoAutoRecordingPolicy(
                    it.isEnableAutoRecording,
                    it.isEnableAutoRecordingStop,
                    proto.baseRecordingPolicy.isEnableVideoPrompt,
                    it.baseRecordingPolicy.isEnableRecordingConsent,
                    proto.baseRecordingPolicy.recordingConsentContent,
                    proto.baseRecordingPolicy.recordingConsentTimeout,
                    proto.baseRecordingPolicy.videoPromptContent
                )
            }
        }

        /**
         * This uses the same five baseRecordingPolicy fields in the same order as the auto policy,
         * after the single ad hoc enable flag. Both flattenings must change together if the base
         * layout changes.
         */
        fun toAdhocRecordingPolicy(proto: CCIProtos.CCVideoAdhocRecordingPolicy): CCVideoAdhocRecordingPolicy {
            return proto.let {
                CCVideoAdhocRecordingPolicy(
                    it.isEnableAdhocRecording,
                    it.baseRecordingPolicy.isEnableVideoPrompt,
                    it.baseRecordingPolicy.isEnableRecordingConsent,
                    it.baseRecordingPolicy.recordingConsentContent,
                    it.baseRecordingPolicy.recordingConsentTimeout,
                    it.baseRecordingPolicy.videoPromptContent
                )
            }
        }

        /**
         * The sender's type is mapped through ICCUserType, the same mapper toUserProfile uses, so
         * the two agree on user type codes.
         */
        fun toTypingIndicatorInfo(
            info: CCIProtos.CCTypingIndicatorInfo
        ): CCTypingIndicatorInfo {
            return CCTypingIndicatorInfo(
                info.fromUserId,
                ICCUserType.fromValue(info.typingIndicatorInfoFromType),
                info.sendTime
            )
        }
    }
}
