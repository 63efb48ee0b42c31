/*
 * Adapts the SDK live-transcription interface onto the conference's transcription helper. Each
 * instance method looks up the RTCConference singleton and its RTCConfLiveTranscriptionHelper on
 * every call. If either is null, the method logs and returns a fixed fallback: false for boolean
 * queries, null for languages and lists, Stop for the status, and 3 for int-returning actions.
 * Otherwise it delegates the call. List results are copied into a new ArrayList before they are
 * returned. Two static methods turn native integer codes for status and operation type into SDK
 * enums. Apart from the lazily created singleton, no state is kept between calls.
 */
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.VideoHelperImpl;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class ZoomVideoSDKLiveTranscriptionHelperImpl implements ZoomVideoSDKLiveTranscriptionHelper {
    /**
     * Holds the one shared instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees a fully constructed object.
     */
    private static volatile ZoomVideoSDKLiveTranscriptionHelperImpl sInstance = null;
    private static final String TAG = "ZoomVideoSDKLiveTranscriptionHelperImpl";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ZoomVideoSDKLiveTranscriptionHelperImpl() {
    }

    public static ZoomVideoSDKLiveTranscriptionHelperImpl getInstance() {
        // Double-checked locking. The outer null test skips the lock once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ZoomVideoSDKLiveTranscriptionHelperImpl.class) {
                if (sInstance == null) {
                    sInstance = new ZoomVideoSDKLiveTranscriptionHelperImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps a native operation code to its SDK enum. Codes 1 through 5 give Add, Update, Complete,
     * Delete and NotSupported, in that order. Any other value, such as 0 or 6, gives None.
     */
    public static ZoomVideoSDKLiveTranscriptionOperationType transformOperationType(int operationType) {
        switch (operationType) {
            case 1:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_Add;
            case 2:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_Update;
            case 3:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_Complete;
            case 4:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_Delete;
            case 5:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_NotSupported;
            default:
                return ZoomVideoSDKLiveTranscriptionOperationType.ZoomVideoSDKLiveTranscription_OperationType_None;
        }
    }

    /**
     * Only 1 yields Start. Zero and every other value, including negatives, yield Stop, so an
     * unknown code reads as stopped.
     */
    public static ZoomVideoSDKLiveTranscriptionStatus transformStatus(int status) {
        switch (status) {
            case 0:
                return ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop;
            case 1:
                return ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Start;
            default:
                return ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop;
        }
    }

    @Override
    public boolean canStartLiveTranscription() {
        // The conference and helper lookups happen on each call rather than being cached, so the
        // result reflects whatever conference exists at call time.
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "canStartLiveTranscription fail for null conference");
            return false;
        }
        // The helper comes from the conference each time. A null helper is handled the same way as
        // a missing conference, differing only in the log text.
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "canStartLiveTranscription fail for null helper");
            return false;
        }
        // False here can mean the helper said no, or that no conference or helper existed. Only
        // the log line tells these cases apart.
        return liveTranscriptionHelper.canStartLiveTranscription();
    }

    @Override
    public int enableReceiveSpokenLanguageContent(boolean enabled) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "enableReceiveSpokenLanguageContent fail for null conference");
            // Every int-returning method here gives 3 when the conference or its helper is
            // missing. Any other value comes straight from the helper.
            return 3;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "enableReceiveSpokenLanguageContent fail for null helper");
            return 3;
        }
        // The flag is passed to the helper unchanged, and its return code is returned as is.
        return liveTranscriptionHelper.enableReceiveSpokenLanguageContent(enabled);
    }

    @Override
    public List<ILiveTranscriptionLanguage> getAvailableSpokenLanguages() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getAvailableSpokenLanguages fail for null conference");
            return null;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getAvailableSpokenLanguages fail for null helper");
            return null;
        }

        // The raw ArrayList cast requires the helper to return an ArrayList or null. A null result
        // is passed back as null, not as an empty list.
        ArrayList<ILiveTranscriptionLanguage> list = (ArrayList) liveTranscriptionHelper.getAvailableSpokenLanguages();
        if (null == list) {
            return null;
        }
        // Shallow copy. The caller gets its own list, so adding or removing entries leaves the
        // helper's list untouched, but the language objects are shared.
        return new ArrayList<ILiveTranscriptionLanguage>(list);
    }

    @Override
    public List<ILiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getAvailableTranslationLanguages fail for null conference");
            return null;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getAvailableTranslationLanguages fail for null helper");
            return null;
        }

        // Same rule as for spoken languages: null stays null, and otherwise the caller gets a new
        // ArrayList holding the same elements.
        ArrayList<ILiveTranscriptionLanguage> list = (ArrayList) liveTranscriptionHelper.getAvailableTranslationLanguages();
        if (null == list) {
            return null;
        }
        return new ArrayList<ILiveTranscriptionLanguage>(list);
    }

    @Override
    public List<ILiveTranscriptionMessageInfo> getHistoryTranslationMessageList() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getHistoryTranslationMessageList fail for null conference");
            return null;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getHistoryTranslationMessageList fail for null helper");
            return null;
        }

        // Same raw-cast and copy rule as the language lists. Unlike them, a null history list is
        // logged before null is returned.
        ArrayList<ILiveTranscriptionMessageInfo> list = (ArrayList) liveTranscriptionHelper.getHistoryTranslationMessageList();
        if (null == list) {
            VideoHelperImpl.log(TAG, "getHistoryTranslationMessageList fail for null");
            return null;
        }
        return new ArrayList<ILiveTranscriptionMessageInfo>(list);
    }

    @Override
    public ZoomVideoSDKLiveTranscriptionStatus getLiveTranscriptionStatus() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getLiveTranscriptionStatus fail for null conference");
            // Falls back to Stop, the same value transformStatus gives for 0. A missing conference
            // therefore looks the same to the caller as a stopped transcription.
            return ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getLiveTranscriptionStatus fail for null helper");
            return ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop;
        }

        // Example: a raw 1 becomes Start, while a raw 0 or any unrecognised code becomes Stop.
        int status = liveTranscriptionHelper.getLiveTranscriptionStatus();
        ZoomVideoSDKLiveTranscriptionStatus out = transformStatus(status);
        return out;
    }

    @Override
    public ILiveTranscriptionLanguage getSpokenLanguage() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getSpokenLanguage fail for null conference");
            return null;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getSpokenLanguage fail for null helper");
            return null;
        }

        // The helper's object is returned without a copy. Null means there was no conference, no
        // helper, or that the helper itself returned null.
        return liveTranscriptionHelper.getSpokenLanguage();
    }

    @Override
    public ILiveTranscriptionLanguage getTranslationLanguage() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "getTranslationLanguage fail for null conference");
            return null;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "getTranslationLanguage fail for null helper");
            return null;
        }

        // Returned as is, with the same three null cases as getSpokenLanguage.
        return liveTranscriptionHelper.getTranslationLanguage();
    }

    @Override
    public boolean isAllowViewHistoryTranslationMessageEnabled() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "isAllowViewHistoryTranslationMessageEnabled fail for null conference");
            return false;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "isAllowViewHistoryTranslationMessageEnabled fail for null helper");
            return false;
        }

        // Answers with the helper's isAllowViewFullTranscriptEnabled result, not with a method
        // named for history messages.
        return liveTranscriptionHelper.isAllowViewFullTranscriptEnabled();
    }

    @Override
    public boolean isReceiveSpokenLanguageContentEnabled() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "isReceiveSpokenLanguageContentEnabled fail for null conference");
            return false;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "isReceiveSpokenLanguageContentEnabled fail for null helper");
            return false;
        }

        // The boolean comes straight from the helper. False is also the fallback when the
        // conference or helper is missing.
        return liveTranscriptionHelper.isReceiveSpokenLanguageContentEnabled();
    }

    @Override
    public int setSpokenLanguage(int languageId) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "setSpokenLanguage fail for null conference");
            return 3;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "setSpokenLanguage fail for null helper");
            return 3;
        }

        // languageId goes to the helper unchanged. This class makes no range or validity check on
        // it.
        return liveTranscriptionHelper.setSpokenLanguage(languageId);
    }

    @Override
    public int setTranslationLanguage(int languageId) {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "setTranslationLanguage fail for null conference");
            return 3;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "setTranslationLanguage fail for null helper");
            return 3;
        }

        // As with setSpokenLanguage, the id is forwarded without any check here, and the helper's
        // code is returned.
        return liveTranscriptionHelper.setTranslationLanguage(languageId);
    }

    @Override
    public int startLiveTranscription() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "startLiveTranscription fail for null conference");
            return 3;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "startLiveTranscription fail for null helper");
            return 3;
        }

        // The helper is called without consulting canStartLiveTranscription first, so any caller
        // that wants that check must make it beforehand.
        return liveTranscriptionHelper.startLiveTranscription();
    }

    @Override
    public int stopLiveTranscription() {
        RTCConference rtcConference = RTCConference.getInstance();
        if (null == rtcConference) {
            VideoHelperImpl.log(TAG, "stopLiveTranscription fail for null conference");
            return 3;
        }
        RTCConfLiveTranscriptionHelper liveTranscriptionHelper = rtcConference.getLiveTranscriptionHelper();
        if (null == liveTranscriptionHelper) {
            VideoHelperImpl.log(TAG, "stopLiveTranscription fail for null helper");
            return 3;
        }

        // Returns the helper's code, or 3 when the conference or helper is missing.
        return liveTranscriptionHelper.stopLiveTranscription();
    }
}
