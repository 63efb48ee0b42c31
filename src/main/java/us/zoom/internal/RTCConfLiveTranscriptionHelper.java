/*
 * Passes every live-transcription request straight through to a private native method and returns
 * its result as is, with no checks, caching or state on the Java side.
 */
package us.zoom.internal;

import java.util.ArrayList;

public class RTCConfLiveTranscriptionHelper {
    /**
     * startLiveTranscription does not consult this, so callers who need the check must call it
     * themselves.
     */
    public boolean canStartLiveTranscription() {
        return canStartLiveTranscriptionImpl();
    }

    /**
     * The flag goes to native as given; isReceiveSpokenLanguageContentEnabled reads the setting
     * back through its own native call.
     */
    public int enableReceiveSpokenLanguageContent(boolean bEnabled) {
        return enableReceiveSpokenLanguageContentImpl(bEnabled);
    }

    public ArrayList<LiveTranscriptionLanguageImpl> getAvailableSpokenLanguages() {
        return getAvailableSpokenLanguagesImpl();
    }

    public ArrayList<LiveTranscriptionLanguageImpl> getAvailableTranslationLanguages() {
        return getAvailableTranslationLanguagesImpl();
    }

    /**
     * Each returned entry is a LiveTranscriptionMessageInfoImpl, so its message type is
     * NoTranslation for originals and is mapped from the raw code otherwise.
     */
    public ArrayList<LiveTranscriptionMessageInfoImpl> getHistoryTranslationMessageList() {
        return getHistoryTranslationMessageListImpl();
    }

    public int getLiveTranscriptionStatus() {
        return getLiveTranscriptionStatusImpl();
    }

    /**
     * Languages come back as LiveTranscriptionLanguageImpl objects, while the setters below take a
     * plain int code.
     */
    public LiveTranscriptionLanguageImpl getSpokenLanguage() {
        return getSpokenLanguageImpl();
    }

    public LiveTranscriptionLanguageImpl getTranslationLanguage() {
        return getTranslationLanguageImpl();
    }

    public boolean isAllowViewFullTranscriptEnabled() {
        return isAllowViewFullTranscriptEnabledImpl();
    }

    public boolean isReceiveSpokenLanguageContentEnabled() {
        return isReceiveSpokenLanguageContentEnabledImpl();
    }

    /**
     * The int language code goes to native unchecked; nothing here compares it with
     * getAvailableSpokenLanguages.
     */
    public int setSpokenLanguage(int language) {
        return setSpokenLanguageImpl(language);
    }

    /**
     * As with setSpokenLanguage, the code is not checked against getAvailableTranslationLanguages
     * before the native call.
     */
    public int setTranslationLanguage(int language) {
        return setTranslationLanguageImpl(language);
    }

    public int startLiveTranscription() {
        return startLiveTranscriptionImpl();
    }

    public int stopLiveTranscription() {
        return stopLiveTranscriptionImpl();
    }

    private native boolean canStartLiveTranscriptionImpl();

    private native int enableReceiveSpokenLanguageContentImpl(boolean bEnabled);

    private native ArrayList<LiveTranscriptionLanguageImpl> getAvailableSpokenLanguagesImpl();

    private native ArrayList<LiveTranscriptionLanguageImpl> getAvailableTranslationLanguagesImpl();

    private native ArrayList<LiveTranscriptionMessageInfoImpl> getHistoryTranslationMessageListImpl();

    private native int getLiveTranscriptionStatusImpl();

    private native LiveTranscriptionLanguageImpl getSpokenLanguageImpl();

    private native LiveTranscriptionLanguageImpl getTranslationLanguageImpl();

    private native boolean isAllowViewFullTranscriptEnabledImpl();

    private native boolean isReceiveSpokenLanguageContentEnabledImpl();

    private native int setSpokenLanguageImpl(int language);

    private native int setTranslationLanguageImpl(int language);

    private native int startLiveTranscriptionImpl();

    private native int stopLiveTranscriptionImpl();
}
