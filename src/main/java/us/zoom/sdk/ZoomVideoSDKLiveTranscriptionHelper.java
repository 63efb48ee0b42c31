package us.zoom.sdk;

import java.util.List;

/**
 * Languages are picked by number: pass a value from ILiveTranscriptionLanguage.getLTTLanguageID to
 * setSpokenLanguage or setTranslationLanguage. The status and operation types are nested enums of
 * this interface, so they are named through it, as in the delegate callbacks.
 */
public interface ZoomVideoSDKLiveTranscriptionHelper {

    /**
     * Interface layout for transcription message information.
     */
    interface ILiveTranscriptionMessageInfo {

        /**
         * Read together with getMessageType, whose operations include Add, Update and Delete; the
         * ID ties such an operation to a message.
         */
        String getMessageID();
     
        /**
         * Display name of the speaker; use getSpeakerID rather than this to tell speakers apart.
         */
        String getSpeakerName();
     
        String getSpeakerID();
     
        String getMessageContent();
     
        long getTimeStamp();
     
        /**
         * Uses the same operation enum as onLiveTranscriptionMsgReceived.
         */
        ZoomVideoSDKLiveTranscriptionOperationType getMessageType();

    }
    
    /**
     * Transcription language interface.
     */
    interface ILiveTranscriptionLanguage {

        /**
         * Display text only; the setters take the number from getLTTLanguageID, not this name.
         */
        String getLTTLanguageName();
      
        /**
         * The value expected by setSpokenLanguage and setTranslationLanguage.
         */
        int getLTTLanguageID();

    }
    
    /**
     * Enumeration for transcription message operations.
     */
    enum ZoomVideoSDKLiveTranscriptionOperationType {
        /**
         * None.
         */
        ZoomVideoSDKLiveTranscription_OperationType_None,
        /**
         * Add message
         */
        ZoomVideoSDKLiveTranscription_OperationType_Add,
        /**
         * Update Transcription
         */
        ZoomVideoSDKLiveTranscription_OperationType_Update,
        /**
         * Delete Transcription
         */
        ZoomVideoSDKLiveTranscription_OperationType_Delete,
        /**
         * Transcription Complete
         */
        ZoomVideoSDKLiveTranscription_OperationType_Complete,
        /**
         * Transcription Not Supported
         */
        ZoomVideoSDKLiveTranscription_OperationType_NotSupported,
        /**
         * Transcription Translation Operation Not Supported
         */
        ZoomVideoSDKLiveTranscription_OperationType_NoTranslation

    }

    /**
     * Enumeration for transcription status
     */
    enum ZoomVideoSDKLiveTranscriptionStatus {
        /**
         * Stop
         */
        ZoomVideoSDKLiveTranscription_Status_Stop,
        /**
         * Start
         */
        ZoomVideoSDKLiveTranscription_Status_Start
    }


    /**
     * Determine if Transcription can be started
     */
    boolean canStartLiveTranscription();

    /**
     * Get available spoken languages
     * @return List of available spoken languages
     */
    List<ILiveTranscriptionLanguage> getAvailableSpokenLanguages();

    /**
     * Get available translation languages
     * @return List of available languages for translation
     */
    List<ILiveTranscriptionLanguage> getAvailableTranslationLanguages();

    /**
     * Get transcription status
     * @return Transcription status
     */
    ZoomVideoSDKLiveTranscriptionStatus getLiveTranscriptionStatus();
    
    /**
     * Start transcription
     * @return Whether the interface call was successful
     */
    int startLiveTranscription();

    /**
     * Get Spoken Language
     * @return spoken language interface
     */
    ILiveTranscriptionLanguage getSpokenLanguage();
      
    /**
     * Get translation language
     * @return translation language
     */
    ILiveTranscriptionLanguage getTranslationLanguage();
    
    /**
     * Get if you can see the historical message during the translation process
     * @return Whether you can see the history
     */
    boolean isAllowViewHistoryTranslationMessageEnabled();

    /**
     * Set whether the user receives the spoken language content as well as the translated text
     * @param enable true to enable, false to disable
     */
    int enableReceiveSpokenLanguageContent(boolean enable);

    /**
     * Whether to receive own spoken original message
     * @return Whether to receive own spoken original message
     */
    boolean isReceiveSpokenLanguageContentEnabled();

    /**
     * Set the spoken language
     * @param spokenLangId spokenLangID
     * @return Whether the interface call was successful
     */
    int setSpokenLanguage(int spokenLangId);

    /**
     * Set the translation language
     * @param transLangId transLangID
     * @return Whether the interface call was successful
     */
    int setTranslationLanguage(int transLangId);

    /**
     * Stop transcription
     * @return Whether the interface call was successful
     */
    int stopLiveTranscription();

    /**
     * Get a list of historical translation messages
     * @return Historical message list 
     */
    List<ILiveTranscriptionMessageInfo> getHistoryTranslationMessageList();
    
}
