/*
 * Declares the lock SDK's surface: setup with an environment and context, QR and sign-in input,
 * device lookup returning an Observable, and teardown.
 */
package com.miroro.inhomekit.fennonix

import android.content.Context

import com.miroro.inhomekit.identity.UserSecret

import io.reactivex.rxjava3.core.Observable

import peripheral.PeripheralManager

interface FennoNixSDK {

    fun initialize(env: ApiEnv, context: Context)

    val identity: UserSecret

    val peripheralManager: PeripheralManager

    fun setQRCode(rawInformation: String)

    fun signIn(userID: String, token: String)
    fun signOut()

    fun version(): String

    /**
     * Both arguments have defaults, and the manager default is this SDK's own peripheralManager,
     * read on each call.
     */
    fun getDevice(refreshLock: Boolean = false, corePeripheralManager: PeripheralManager = peripheralManager): Observable<DeviceResult> //remember to pipe on mainthread if using

    fun dispose()
}
