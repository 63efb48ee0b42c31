package com.miroro.inhome.settings

import app.inhome.ui.BaseViewModel
import app.ui2.LoadState
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhome.lock_service.api.LockService
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The device details dialog's state: the load status and the device the lock service returned.
 * Behavior subjects, so the dialog gets values that arrived before it subscribed.
 */
class DeviceInformationViewModel(val lockService: LockService) : BaseViewModel() {
    val loading: Subject<LoadState> = BehaviorSubject.create()
    val deviceDetail: Subject<LockDevice> = BehaviorSubject.create()
}
