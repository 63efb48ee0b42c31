/*
 * Turns download events from the shared DownloadUtil into one LiveData stream of
 * Resource<DownloadItem>. The listener is registered when the view model is created and removed in
 * onCleared, so events stop once the owner is cleared. Each callback builds a DownloadItem keyed
 * by message id, using an empty string for null, and posts a LOADING, SUCCESS or ERROR state.
 * postValue lets callbacks arrive off the main thread.
 */
package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import resource.Resource

import us.zoom.contactscenter.data.DownloadItem
import us.zoom.contactscenter.download.DownloadCallback
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.other.Status

class CCFileViewerViewModel : ViewModel() {
    private val resultData = MutableLiveData<Resource<DownloadItem>>()

    private val downloadListener = object : DownloadCallback {
        override fun onProgress(msgId: String?, fileKey: String?, downloaded: Long, total: Long) {
            // Example: 512 of 2048 bytes gives 25. With a total of 0, float division gives NaN or
            // infinity, which toInt turns into 0 or Int.MAX_VALUE.
            val progress = (downloaded.toFloat() * 100 / total.toFloat()).toInt()
            val downloadItem = DownloadItem(msgId = msgId.orEmpty(), progress = progress)
            resultData.postValue(Resource(Status.LOADING, downloadItem, null))
        }

        // Cancellation is posted as LOADING with no progress, not as an error.
        override fun onCancel(msgId: String?, fileKey: String?) {
            val downloadItem = DownloadItem(msgId = msgId.orEmpty())
            resultData.postValue(Resource(Status.LOADING, downloadItem, null))
        }

        override fun onWarning(msgId: String?, fileKey: String?, warningMessage: String?) {
            // A warning with null text is dropped and posts nothing.
            warningMessage?.let {
                val downloadItem = DownloadItem(msgId = msgId.orEmpty())
                resultData.postValue(Resource(Status.ERROR, downloadItem, warningMessage))
            }
        }

        override fun onSuccess(msgId: String?, fileKey: String?, path: String?) {
            val downloadItem = DownloadItem(msgId = msgId.orEmpty(), localPath = path)
            resultData.postValue(Resource(Status.SUCCESS, downloadItem, null))
        }

        override fun onFailure(msgId: String?, fileKey: String?, errorMessage: String?) {
            val downloadItem = DownloadItem(msgId = msgId.orEmpty())
            // Unlike onWarning, an error is always reported, even when no message text is
            // available.
            resultData.postValue(Resource(Status.ERROR, downloadItem, errorMessage.orEmpty()))
        }
    }

    val result: androidx.lifecycle.LiveData<Resource<DownloadItem>> = resultData

    init {
        DownloadUtil.instance.addListener(downloadListener)
    }

    override fun onCleared() {
        DownloadUtil.instance.removeListener(downloadListener)
        super.onCleared()
    }

    companion object {
        private const val TAG = "CCFileViewerViewModel"
    }
}
