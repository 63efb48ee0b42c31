/*
 * Holds waiting-room state as LiveData chained in init. A new instruction list selects its first
 * instruction, and a route-to instruction with route-to attributes then writes its waiting-room
 * info. The mediators forward only while active, and instruction is also active whenever
 * waitingRoomInfo is observed, because waitingRoomInfo observes it. setWaitingRoomInfo writes the
 * same value as the chain, so the later write wins.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.download.DownloadUtil

class CCWaitingRoomViewModel(private val entryId: String) : ViewModel() {
  companion object {
    private const val TAG = "CCWaitingRoomViewModel"
  }

  private val stringLiveData = MutableLiveData<String>()
  private val waitingRoomInfoLiveData = MediatorLiveData<WaitingRoomInfo>()
  private val instructionListLiveData = MutableLiveData<List<CCVideoInstruction>>()
  private val instructionLiveData = MediatorLiveData<CCVideoInstruction>()

  val waitingRoomInfo: LiveData<WaitingRoomInfo>
    get() = waitingRoomInfoLiveData
  val instructionList: LiveData<List<CCVideoInstruction>>
    get() = instructionListLiveData
  val stringValue: LiveData<String>
    get() = stringLiveData
  val instruction: LiveData<CCVideoInstruction>
    get() = instructionLiveData

  init {
    // An empty or null list leaves the current instruction as it was.
    instructionLiveData.addSource(instructionList) {
      selectFirstInstruction(it)
    }
    waitingRoomInfoLiveData.addSource(instructionLiveData) {
      handleInstruction(it)
    }
  }

  private fun selectFirstInstruction(instructionList: List<CCVideoInstruction>?) {
    instructionList?.firstOrNull()?.apply {
      instructionLiveData.value = this
    }
  }

  private fun handleInstruction(instruction: CCVideoInstruction?) {
    // A null instruction fails this test. The smart cast lets instruction.attr follow without a
    // null check, and attributes of any other class are ignored.
    if (instruction?.type == ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo) {
      (instruction.attr as? CCVideoRouteToAttr)?.let {
        waitingRoomInfoLiveData.value = it.waitingRoomInfo
      }
    }
  }

  fun setString(string: String?) {
    stringLiveData.value = string
  }

  fun setWaitingRoomInfo(waitingRoomInfo: WaitingRoomInfo?) {
    waitingRoomInfoLiveData.value = waitingRoomInfo
  }

  fun setInstructionList(list: List<CCVideoInstruction>) {
    instructionListLiveData.value = list
  }

  fun download(fileContent: FileContent?) {
    // Runs on the IO dispatcher, hence postValue. A null fileContent starts the coroutine but
    // posts nothing, and clearing the ViewModel cancels the coroutine.
    viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
      fileContent?.let {
        stringLiveData.postValue(DownloadUtil.instance.getDownloadFilePath(it.signedUrl))
      }
    }
  }
}
