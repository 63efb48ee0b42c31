/*
 * Holds the SDK init parameters in one LiveData exposed read-only. setSdkInitParams replaces the
 * value, null included, through setValue, so it must be called on the main thread.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import us.zoom.contactscenter.CCSDKInitParams

class CCSDKInitParamsViewModel : ViewModel() {
  private val sdkInitParams = MutableLiveData<CCSDKInitParams>()

  fun getSdkInitParamsLiveData(): LiveData<CCSDKInitParams> {
    return sdkInitParams
  }

  fun setSdkInitParams(params: CCSDKInitParams?) {
    sdkInitParams.value = params
  }
}
