/*
 * Holds a flag and a map from file key to local path as LiveData that screens can observe. It
 * resolves download paths for file infos off the main thread.
 */
package us.zoom.contactscenter.im.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.download.DownloadUtil

class CollectInputViewModel: ViewModel() {
    private val flagData = MutableLiveData<Boolean>(false)
    private val mapData  = MutableLiveData<Map<String, String >>()

    val getFlagData: LiveData<Boolean>
        get() = flagData
    val getMapData: LiveData<Map<String, String >>
        get() = mapData

    /**
     * postValue lets callers set this from any thread; a null argument is posted as-is.
     */
    fun setFlag(flag :Boolean?){
        flagData.postValue(flag)
    }

    fun setMapData(map :Map<String, String >?){
        mapData.postValue(map)
    }

    fun download(info: CollectInputFileInfo?)  {
        // Resolves the path on the IO dispatcher and switches to Main only to publish. Nothing is
        // published when info, its filepath or its fileKey is null, and a null path is stored as
        // an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            if (info == null) return@launch
            info.filepath?.let{
                val result = DownloadUtil.instance.getDownloadFilePath(it)
                info.fileKey?.let{
                    // Each download replaces the whole map with a single entry, so observers see
                    // only the most recent file.
                    val map= linkedMapOf(it to (result ?: ""))
                    withContext(Dispatchers.Main) {
                        mapData.value = map
                    }
                }
            }
        }
    }



}
