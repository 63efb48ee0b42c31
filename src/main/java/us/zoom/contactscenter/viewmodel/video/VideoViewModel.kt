package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.CCSDKInitParams

/**
 * Activity-wide video state: rejoin parameters that arrive while a session runs.
 */
class VideoViewModel : ViewModel() {
    private val newParamsData = MutableLiveData<CCSDKInitParams?>()
    val newParams: LiveData<CCSDKInitParams?> = newParamsData

    fun onNewParams(params: CCSDKInitParams?) {
        newParamsData.value = params
    }
}
