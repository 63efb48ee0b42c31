/*
 * Holds the state of a video session as LiveData that callers feed through setter methods and
 * observe through read-only properties. Most values are plain pass-throughs. The session config is
 * assembled by a MediatorLiveData from session info, settings and SDK init params. The recording
 * policy is derived from session info, and the recording-enabled flag is derived from the session
 * config. All writes use setValue, so setters must run on the main thread.
 */
package us.zoom.contactscenter.viewmodel.video

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.Language
import us.zoom.contactscenter.SessionInfo
import us.zoom.contactscenter.VideoSessionConfig
import us.zoom.contactscenter.VideoSettings
import us.zoom.contactscenter.VideoConfig
import us.zoom.contactscenter.data.Participant
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKUser

class CCVideoViewModel(private val entryId: String) : ViewModel() {
    private val sdkInitParamsData = MutableLiveData<CCSDKInitParams>()
    private val sessionInfoData = MutableLiveData<SessionInfo>()
    private val settingsData = MutableLiveData<VideoSettings>()

    private val sessionData = MediatorLiveData<VideoSessionConfig>()
    private val recordingPolicyData = MediatorLiveData<CCVideoRecordingPolicy>()
    private val participantCountData = MutableLiveData<Int>()
    /**
     * Written from two places, the session source in init and setRecordingEnabled; whichever ran
     * last decides what observers see.
     */
    private val recordingEnabledData = MediatorLiveData<Boolean>()
    /**
     * videoOnData and recordingStatusData are mediators with no sources added, so only setVideoOn
     * and setRecordingStatus change them.
     */
    private val videoOnData = MediatorLiveData<Boolean>()
    private val recordingStatusData = MediatorLiveData<ZoomVideoSDKRecordingStatus>()
    private val progressData = MutableLiveData<Int>()
    private val currentUserData = MutableLiveData<ZoomVideoSDKUser>()
    private val videoUriData = MutableLiveData<Uri>()
    private val languageData = MutableLiveData<Language>()
    private val languageListData = MutableLiveData<List<Language>>()
    private val participantsData = MutableLiveData<List<Participant>>()
    private val elapsedTimeData = MutableLiveData<Long>()
    private val extraParamsData = MutableLiveData<Map<String, String>>()
    private val audioOnData = MutableLiveData<Boolean>()
    private val errorCodeData = MutableLiveData<Int>()
    private val videoConfigData = MutableLiveData<VideoConfig>()
    private val transcriptMessagesData = MutableLiveData<List<TranscriptMessageItem>>()

    /**
     * The backing fields are exposed only as LiveData, so observers cannot write; changes go
     * through the setters or the init sources.
     */
    val elapsedTime: androidx.lifecycle.LiveData<Long> = elapsedTimeData
    val session: androidx.lifecycle.LiveData<VideoSessionConfig> = sessionData
    val recordingPolicy: androidx.lifecycle.LiveData<CCVideoRecordingPolicy> = recordingPolicyData
    val videoOn: androidx.lifecycle.LiveData<Boolean> = videoOnData
    val recordingStatus: androidx.lifecycle.LiveData<ZoomVideoSDKRecordingStatus> =
        recordingStatusData
    val recordingEnabled: androidx.lifecycle.LiveData<Boolean> = recordingEnabledData
    val participantCount: androidx.lifecycle.LiveData<Int> = participantCountData
    val currentUser: androidx.lifecycle.LiveData<ZoomVideoSDKUser> = currentUserData
    val language: androidx.lifecycle.LiveData<Language> = languageData
    val videoUri: androidx.lifecycle.LiveData<Uri> = videoUriData
    val progress: androidx.lifecycle.LiveData<Int> = progressData
    val participants: androidx.lifecycle.LiveData<List<Participant>> = participantsData
    val sdkInitParams: androidx.lifecycle.LiveData<CCSDKInitParams> = sdkInitParamsData
    val extraParams: androidx.lifecycle.LiveData<Map<String, String>> = extraParamsData
    val sessionInfo: androidx.lifecycle.LiveData<SessionInfo> = sessionInfoData
    val settings: androidx.lifecycle.LiveData<VideoSettings> = settingsData
    val languageList: androidx.lifecycle.LiveData<List<Language>> = languageListData
    val audioOn: LiveData<Boolean> = audioOnData
    val errorCode: LiveData<Int> = errorCodeData
    val videoConfig: LiveData<VideoConfig> = videoConfigData
    val transcriptMessages: LiveData<List<TranscriptMessageItem>> = transcriptMessagesData

    /** The transcript's speaker ids with the contact-centre user each stands for; nothing in the module fills it. */
    val speakerMap: LiveData<Map<String, String>?> = MutableLiveData()

    init {
        // Each source passes only its own new value; updateSessionData fills in the other two from
        // the current LiveData values through its default arguments.
        sessionData.addSource(sessionInfo) {
            updateSessionData(info = it)
        }

        sessionData.addSource(settings) {
            updateSessionData(settings = it)
        }

        sessionData.addSource(sdkInitParams) {
            updateSessionData(params = it)
        }

        // A null session info is ignored, so the last published recording policy stays in place.
        recordingPolicyData.addSource(sessionInfo) {
            applyRecordingPolicy(it)
        }

        // Copies recordingEnabled from each new session config, overwriting any value set earlier
        // through setRecordingEnabled.
        recordingEnabledData.addSource(session) {
            if (session.value != null) {
                recordingEnabledData.setValue(session.value!!.recordingEnabled)
            }
        }
    }

    /**
     * LiveData.setValue is main-thread only, so calling this or any other setter from a background
     * thread throws IllegalStateException.
     */
    fun setSdkInitParams(value: CCSDKInitParams) {
        sdkInitParamsData.setValue(value)
    }

    fun setParticipantCount(value: Int) {
        participantCountData.setValue(value)
    }

    fun setRecordingEnabled(value: Boolean) {
        recordingEnabledData.setValue(value)
    }

    fun setParticipants(value: List<Participant>) {
        participantsData.setValue(value)
    }

    /**
     * Setting session info can update the session config and the recording policy, but mediators
     * only follow their sources while they have active observers.
     */
    fun setSessionInfo(value: SessionInfo) {
        sessionInfoData.setValue(value)
    }

    /**
     * Called only from the sessionInfo source registered in init.
     */
    private fun applyRecordingPolicy(info: SessionInfo?) {
        if (info != null) {
            recordingPolicyData.setValue(info.recordingPolicy)
        }
    }

    fun setSettings(value: VideoSettings) {
        settingsData.setValue(value)
    }

    fun setVideoOn(value: Boolean) {
        videoOnData.setValue(value)
    }

    fun setRecordingStatus(value: ZoomVideoSDKRecordingStatus) {
        recordingStatusData.setValue(value)
    }

    fun setProgress(value: Int) {
        progressData.setValue(value)
    }

    /**
     * Accepts null, which clears the current user; observers then receive null.
     */
    fun setCurrentUser(value: ZoomVideoSDKUser?) {
        currentUserData.setValue(value)
    }

    /**
     * Null is allowed here too and is passed on to observers unchanged.
     */
    fun setVideoUri(value: Uri?) {
        videoUriData.setValue(value)
    }

    fun setLanguage(value: Language) {
        languageData.setValue(value)
    }

    fun setLanguageList(value: List<Language>) {
        languageListData.setValue(value)
    }

    fun setElapsedTime(value: Long) {
        elapsedTimeData.setValue(value)
    }

    fun setExtraParams(value: Map<String, String>) {
        extraParamsData.setValue(value)
    }

    fun setErrorCode(value: Int) {
        errorCodeData.setValue(value)
    }

    fun setAudioOn(value: Boolean) {
        audioOnData.setValue(value)
    }

    fun setTranscriptMessages(value: List<TranscriptMessageItem>) {
        transcriptMessagesData.setValue(value)
    }

    fun setVideoConfig(value: VideoConfig) {
        videoConfigData.setValue(value)
    }

    // Publishes a new session config once info, settings and init params are all known.
    private fun updateSessionData(
        info: SessionInfo? = sessionInfo.value,
        settings: VideoSettings? = this.settings.value,
        params: CCSDKInitParams? = sdkInitParams.value
    ) {
        // Example: settings arrive first and init params second, and nothing is emitted. When info
        // then arrives, all three are non-null and one config is built. After that, any change to
        // one of the three re-emits a full config built from the latest values.
        if (info != null && settings != null && params != null) {
            sessionData.setValue(
                VideoSessionConfig(
                    entryId = params.entryId,
                    participantName = params.userName,
                    sessionName = info.sessionName,
                    sessionId = info.sessionId,
                    mirrorEnabled = settings.mirrorEnabled
                )
            )
        }
    }

    companion object {
        private const val TAG = "CCVideoViewModel"
    }
}
