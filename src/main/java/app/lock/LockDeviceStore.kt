package app.lock

import app.inhome.ui.BaseViewModel
import com.miroro.inhome.data.models.LockDevice
import repository.LockRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Holds the latest lock device as a stream.
 */
class LockDeviceStore(private val lockRepository: LockRepository) : BaseViewModel() {

    /**
     * BehaviorSubject replays the latest device to each new subscriber; nothing before the first
     * emission.
     */
    val lockDevices: Subject<LockDevice> = BehaviorSubject.create()
}
