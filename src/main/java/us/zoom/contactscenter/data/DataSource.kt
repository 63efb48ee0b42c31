/*
 * Holds the state of the contact-center chat screen as LiveData: the text, images and file being
 * composed, the message list, the IM connection status, settings and download progress. Most of
 * the compose state is backed by SavedStateHandle, so it comes back after the process is
 * recreated. Mediators derive two values from these inputs: sendEnabled and uploadCheckStates.
 * Each is recomputed on the main thread whenever one of its inputs changes. Callers write state
 * only through the set methods, which post values. saveState stores a backup of the repository's
 * messages, and the init block merges that backup back into LocalMsgRepository on the next
 * construction.
 */
package us.zoom.contactscenter.data

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.photopicker.PhotoPickerUtils
import us.zoom.contactscenter.util.StringUtils
import resource.Resource

class DataSource(private val savedStateHandle: SavedStateHandle) {

    /**
     * Fields read through savedStateHandle.getLiveData start with whatever value the handle held
     * when the class was constructed.
     */
    private val composeText = savedStateHandle.getLiveData<String>(COMPOSE_TEXT_KEY)
    private val composeImages = savedStateHandle.getLiveData<List<PreviewImageItem>>(COMPOSE_IMAGES_KEY)
    private val composeFile = savedStateHandle.getLiveData<Uri>(COMPOSE_FILE_KEY)
    private val messages = savedStateHandle.getLiveData<List<MessageItem>>(MESSAGES_KEY)
    /**
     * Plain MutableLiveData fields such as this one are not backed by the handle, so they start
     * empty after recreation.
     */
    private val imStatus = MutableLiveData<IMStatus>()
    /**
     * Derived from text, file, images, IM status and upload info. A value set through
     * setSendEnabled lasts only until one of those inputs changes.
     */
    private val sendEnabled = MediatorLiveData<Boolean>()
    /**
     * Always four flags in a fixed order: file chosen, images chosen, more images allowed, first
     * image supported.
     */
    private val uploadCheckStates = MediatorLiveData<List<Boolean>>()
    /**
     * Follows settings.uploadFileInfo; it is never set directly from outside.
     */
    private val uploadInfo = MediatorLiveData<CCUploadFileInfo?>()
    private val settings = savedStateHandle.getLiveData<CCSettings?>(SETTINGS_KEY)
    private val listPosition = savedStateHandle.getLiveData<Int?>(LIST_POSITION_KEY)
    private val composeViewMode = savedStateHandle.getLiveData<Int?>(COMPOSE_VIEW_MODE_KEY)
    /**
     * Read once with get rather than getLiveData, so it holds only the backup that existed at
     * construction and is used only by init.
     */
    private val messagesForBackup = savedStateHandle.get<Pair<String, List<MessageItem>>>(MESSAGES_FOR_BACKUP_KEY)
    private val canUpload = MutableLiveData<Boolean>()
    private val downloadResource = MutableLiveData<Resource<DownloadItem>>()
    private val backupReady = MutableLiveData<Boolean>()
    private val progress = MutableLiveData<Int>()

    val composeTextData: LiveData<String> get() = composeText
    val messagesData: LiveData<List<MessageItem>> get() = messages
    val imStatusData: LiveData<IMStatus> get() = imStatus
    val sendEnabledData: LiveData<Boolean> get() = sendEnabled
    val uploadCheckStatesData: LiveData<List<Boolean>> get() = uploadCheckStates
    val composeImagesData: LiveData<List<PreviewImageItem>> get() = composeImages
    val composeFileData: LiveData<Uri> get() = composeFile
    val uploadInfoData: LiveData<CCUploadFileInfo?> get() = uploadInfo
    val settingsData: LiveData<CCSettings?> get() = settings
    val listPositionData: LiveData<Int?> get() = listPosition
    val composeViewModeData: LiveData<Int?> get() = composeViewMode
    val canUploadData: LiveData<Boolean> get() = canUpload
    val backupReadyData: LiveData<Boolean> get() = backupReady
    val downloadResourceData: LiveData<Resource<DownloadItem>> get() = downloadResource
    val progressData: LiveData<Int> get() = progress

    /**
     * These Key properties return the same LiveData objects as the matching Data properties.
     */
    val composeTextKey: LiveData<String> get() = composeTextData
    val messageKey: LiveData<List<MessageItem>> get() = messagesData
    val imStatusKey: LiveData<IMStatus> get() = imStatusData
    val sendEnabledKey: LiveData<Boolean> get() = sendEnabledData
    val uploadCheckStatesKey: LiveData<List<Boolean>> get() = uploadCheckStatesData
    val composeFileKey: LiveData<Uri> get() = composeFileData
    val settingsKey: LiveData<CCSettings?> get() = settingsData
    val listPositionKey: LiveData<Int?> get() = listPositionData
    val composeViewModeKey: LiveData<Int?> get() = composeViewModeData
    val canUploadKey: LiveData<Boolean> get() = canUploadData
    val backupReadyKey: LiveData<Boolean> get() = backupReadyData
    val downloadResourceKey: LiveData<Resource<DownloadItem>> get() = downloadResourceData
    val composeImagesKey: LiveData<List<PreviewImageItem>> get() = composeImagesData

    init {
        // Each source passes only the value that changed. updateSendEnabled fills the other
        // arguments from the current values of the other LiveData.
        sendEnabled.addSource(composeTextData, SwitchObserverTwo({ updateSendEnabled(text = it as String?) }, 0))
        sendEnabled.addSource(composeFileData, SwitchObserverThree(fun(uri: Uri?) { updateSendEnabled(uri = uri) }, 0))
        sendEnabled.addSource(composeImagesData, SwitchObserverSix(fun(list: List<PreviewImageItem>?) { updateSendEnabled(list = list) }, 0))
        sendEnabled.addSource(imStatusData, SwitchObserverFour(fun(status: IMStatus?) { updateSendEnabled(status = status) }, 1))
        sendEnabled.addSource(uploadInfoData, SwitchObserverTwo({ updateSendEnabled(info = it as CCUploadFileInfo?) }, 1))
        // Changing settings updates uploadInfo, which in turn makes both sendEnabled and
        // uploadCheckStates recompute.
        uploadInfo.addSource(settingsData, SwitchObserverFour(fun(settings: CCSettings?) {
            uploadInfo.value = settings?.uploadFileInfo
        }, 0))
        // Each of these three sources recomputes the flags from its own new value plus the current
        // values of the other two inputs.
        uploadCheckStates.addSource(composeFileData, SwitchObserverFive(fun(uri: Uri?) {
            updateUploadCheckStates(uri = uri, list = composeImagesData.value, info = uploadInfoData.value)
        }, 0))
        uploadCheckStates.addSource(composeImagesData) {
            updateUploadCheckStates(uri = composeFileData.value, list = it, info = uploadInfoData.value)
        }
        uploadCheckStates.addSource(uploadInfoData) {
            updateUploadCheckStates(uri = composeFileData.value, list = composeImagesData.value, info = it)
        }
        // merge local temp cache
        messagesForBackup?.let { p ->
            // skip whenever properties are wrong
            if (!p.first.isNullOrEmpty() && !p.second.isNullOrEmpty()) {
                LocalMsgRepository.getInstance().setMessages(p.first, p.second.toList())
            }
        }
    }

    fun loadMessages(entryId: String) {
        // The repository's list is copied with toList and posted, so the observers get a snapshot
        // rather than the repository's own list.
        messages.postValue(LocalMsgRepository.getInstance().getMessages(entryId).toList())
    }

    /** The messages shown are the ones the source holds. */
    fun setMessageSource(source: List<MessageItem>) {
        messages.postValue(source)
    }

    fun setProgress(value: Int) {
        progress.postValue(value)
    }

    /**
     * Like the other setters, this posts the value, so it reaches observers on the main thread
     * later, and reading the value right after this call can still return the old one.
     */
    fun setSendEnabled(enable: Boolean) {
        sendEnabled.postValue(enable)
    }

    fun setComposeText(text: String?) {
        composeText.postValue(text)
    }

    fun setListPosition(position: Int?) {
        listPosition.postValue(position)
    }

    fun setComposeImages(list: List<PreviewImageItem>?) {
        composeImages.postValue(list)
    }

    fun setComposeFile(uri: Uri?) {
        composeFile.postValue(uri)
    }

    fun setCanUpload(can: Boolean) {
        canUpload.postValue(can)
    }

    fun setImStatus(status: IMStatus?) {
        imStatus.postValue(status)
    }

    fun setSettings(newSettings: CCSettings?) {
        // A new value here flows on into uploadInfo and then into the two derived mediators.
        settings.postValue(newSettings)
    }

    fun setComposeViewMode(mode: Int?) {
        composeViewMode.postValue(mode)
    }

    fun setBackupReady(ready: Boolean) {
        backupReady.postValue(ready)
    }

    fun setDownloadResource(resource: Resource<DownloadItem>) {
        downloadResource.postValue(resource)
    }

    /**
     * Builds the four flags in the order documented on uploadCheckStates and sets them with value,
     * so it must run on the main thread, as the mediator sources do.
     */
    private fun updateUploadCheckStates(
        uri: Uri?,
        list: List<PreviewImageItem>?,
        info: CCUploadFileInfo?
    ) {
        val states = mutableListOf<Boolean>()
        var canAddMore = true
        var isSupported = false
        val canUploadContainer = uri != null
        val canUploadMedia = !(list.isNullOrEmpty())
        // With no upload info, canAddMore becomes false. With upload info but no images,
        // canAddMore stays true and isSupported stays false.
        if (info == null || !list.isNullOrEmpty()) {
            if (info != null && !list.isNullOrEmpty()) {
                // validate if image reaches limit
                if (list.size >= minOf(info.fileCount, 9L)) {
                    canAddMore = false
                }
                // Only the first image's path is checked for support.
                isSupported = PhotoPickerUtils.isSupportedImage(list.first().imagePath)
            } else {
                canAddMore = false
            }
        }
        states.add(canUploadContainer)
        states.add(canUploadMedia)
        states.add(canAddMore)
        states.add(isSupported)
        uploadCheckStates.value = states
    }

    /**
     * The default arguments read the current values, so a caller passes only the input that
     * changed.
     */
    private fun updateSendEnabled(
        text: CharSequence? = composeTextData.value,
        uri: Uri? = composeFileData.value,
        list: List<PreviewImageItem>? = composeImagesData.value,
        status: IMStatus? = imStatusData.value,
        info: CCUploadFileInfo? = uploadInfoData.value
    ) {
        val email = StringUtils.parseEmail(text?.toString())
        val isInvalid = StringUtils.isInvalidEmail(email)
        val canUploadFile = info?.canUploadFile ?: false
        // Text counts only if it is non-empty, shorter than 4096 characters and not flagged as an
        // invalid email. A file or images count only when canUploadFile is true. Nothing enables
        // sending unless the status is IMStatusConnected. For example, images with canUploadFile
        // true while the status is not connected give false.
        val enable = (
                (!text.isNullOrEmpty() && text.length < MAX_TEXT_LENGTH && !isInvalid) ||
                        (uri != null && canUploadFile) ||
                        (!list.isNullOrEmpty() && canUploadFile)
                ) && (status == IMStatus.IMStatusConnected)
        sendEnabled.value = enable
    }

    /**
     * Writes the current values back into the handle so they can be restored. The backup pair
     * takes the repository's messages for entryId at this moment.
     */
    fun saveState(entryId: String) {
        savedStateHandle.set(COMPOSE_TEXT_KEY, composeTextData.value)
        savedStateHandle.set(COMPOSE_IMAGES_KEY, composeImagesData.value)
        savedStateHandle.set(COMPOSE_FILE_KEY, composeFileData.value)
        savedStateHandle.set(MESSAGES_KEY, messagesData.value)
        savedStateHandle.set(MESSAGES_FOR_BACKUP_KEY, Pair(entryId, LocalMsgRepository.getInstance().getMessages(entryId).toList()))
        savedStateHandle.set(UPLOAD_INFO_KEY, uploadInfoData.value)
        savedStateHandle.set(LIST_POSITION_KEY, listPositionData.value)
        savedStateHandle.set(COMPOSE_VIEW_MODE_KEY, composeViewModeData.value)
        savedStateHandle.set(SETTINGS_KEY, settingsData.value)
    }

    companion object {
        private const val MAX_TEXT_LENGTH = 4096
        private const val COMPOSE_TEXT_KEY = "KEY_RESTORE_COMPOSE_TXT"
        private const val LIST_POSITION_KEY = "KEY_CURRENT_LIST_POSITION"
        private const val COMPOSE_VIEW_MODE_KEY = "KEY_CURRENT_COMPOSEVIEW_MODE"
        private const val COMPOSE_IMAGES_KEY = "KEY_RESTORE_COMPOSE_IMAGES"
        private const val COMPOSE_FILE_KEY = "KEY_RESTORE_COMPOSE_FILE"
        private const val MESSAGES_KEY = "KEY_RESTORE_MESSAGES"
        private const val MESSAGES_FOR_BACKUP_KEY = "KEY_RESTORE_MESSAGES_FOR_BACKUP"
        private const val UPLOAD_INFO_KEY = "KEY_RESTORE_UPLOAD_INFO"
        private const val SETTINGS_KEY = "KEY_RESTORE_SETTINGS"
        private var instance: DataSource? = null

        /**
         * Only the first call creates the instance. Later calls return that same instance and
         * ignore the owner they are passed.
         */
        fun get(owner: SavedStateHandle): DataSource {
            return synchronized(DataSource::class.java) {
                val source = instance ?: DataSource(owner)
                instance = source
                source
            }
        }
    }
}
