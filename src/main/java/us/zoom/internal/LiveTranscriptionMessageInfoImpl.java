/*
 * Holds one live-transcription message as fields set once in the constructor and exposes them
 * through the SDK message-info interface. Only two values are converted: the speaker ID is stored
 * as a decimal string, and getMessageType derives the message type on each call from isOrigin and
 * the raw msgType code.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class LiveTranscriptionMessageInfoImpl implements
        ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo {
    private String           msgID;
    private String           speakerID;
    private String           speakerName;
    private String           msgContent;
    private int              msgType;
    private long             timeStamp;
    private boolean          isOrigin;

    public LiveTranscriptionMessageInfoImpl(String msgID, long speakerID, String speakerName, String msgContent,
            long timeStamp,
            int msgType, boolean isOrigin) {
        this.msgID = msgID;
        // The numeric speaker ID becomes its decimal text once here, so 42 becomes "42" and
        // getSpeakerID never converts again.
        this.speakerID = String.valueOf(speakerID);
        this.speakerName = speakerName;
        this.msgContent = msgContent;
        this.timeStamp = timeStamp;
        this.msgType = msgType;
        this.isOrigin = isOrigin;
    }

    @Override
    public String getMessageContent() {
        return msgContent;
    }

    @Override
    public String getMessageID() {
        return msgID;
    }

    @Override
    public ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType getMessageType() {
        // isOrigin takes precedence over msgType: an original-language message reports
        // NoTranslation whatever code msgType holds, and only other messages have their code
        // mapped by the helper.
        if (isOrigin) {
            return ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_NoTranslation;
        }
        return ZoomVideoSDKLiveTranscriptionHelperImpl.transformOperationType(msgType);
    }

    @Override
    public String getSpeakerID() {
        return speakerID;
    }

    @Override
    public String getSpeakerName() {
        return speakerName;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }
}
