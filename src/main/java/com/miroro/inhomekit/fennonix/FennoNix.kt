package com.miroro.inhomekit.fennonix

import com.miroro.inhomekit.ConnectionState
import com.miroro.inhomekit.InstallationProgress
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Entry point for talking to a Grocery Box over BLE. Most calls return Rx streams, so work happens
 * on subscription.
 */
public interface FennoNix {

    public companion object {
        /** The MTU (Max Transfer Unit) size used when communicating with the Grocery BLE Service */
        internal const val NORMAL_MTU_SIZE = 180

        /** The MTU (Max Transfer Unit) size used when updating the firmware of the Grocery Box */
        internal const val OTA_MTU_SIZE = 480
    }

    /**
     * Returns an observable emitting the state of the box.
     * @param bleID - The BLE ID of the box you'd like to get the state for.
     */
    public fun state(bleID: String): Observable<BoxState>

    /**
     * Updates the box meta information
     * @param bleID - The BLE ID of the box you'd like to get the state for.
     */
    public fun syncState(bleID: String): Observable<BoxState>

    /**
     * Returns an observable emitting whether the Grocery BLE Driver is currently busy.
     */
    public fun isBusy(): Observable<Boolean>

    /**
     * Returns an observable for the availability of the box with the given BLE ID.
     *
     * @param bleID The BLE ID of the Grocery Box to check
     */
    public fun availability(bleID: String): Observable<Availability>

    /**
     * Establishes a Bluetooth connection with the given Grocery Box (specified by `bleID`).
     *
     * @param bleID The BLE ID of the Grocery Box
     * @param mode The request mode used for the connection
     * @param timeout The connection timeout period (in milliseconds)
     */
    public fun connect(
        bleID: String,
        mode: RequestMode = RequestMode.Normal,
        timeout: Int = 5000
    ): Observable<ConnectionState>

    /** Returns an Observable emitting whether a firmware update is available
     * for the given Grocery Box
     *
     * @param bleID The BLE ID of the Grocery Box
     */
    public fun firmwareAvailable(bleID: String): Observable<Boolean>

    /**
     * Updates the Grocery Box's firmware and emits the progress of the installation.
     *
     * @param bleID       The BLE ID of the Grocery Box
     * @param hardwareID  The hardware ID of the Grocery Box
     * @param deviceID    The device ID
     * @param homeID      The home ID
     */
    public fun updateFirmware(
        bleID: String,
        hardwareID: String,
        deviceID: Int,
        homeID: String
    ): Observable<InstallationProgress>

    /**
     * Installs the lock of the Grocery Box (specified by `qrCodeData`) and
     * returns an observable stream of the installation progress.
     *
     * @param qrCodeData    The contents of the QR code on the back of the Grocery Box
     * @param deviceID      The device ID
     * @param homeID        The home ID
     */
    public fun installDevice(
        qrCodeData: String,
        deviceID: Int,
        homeID: String
    ): Observable<InstallationProgress>

    /**
     * Same flow as installDevice, but the box is identified by its BLE ID and hardware ID instead
     * of QR code data. It emits installation progress.
     */
    public fun reinstallDevice(
        bleID: String,
        hardwareID: String,
        deviceID: Int,
        homeID: String
    ): Observable<InstallationProgress>


    /**
     * Works from the QR code data like installDevice. It emits raw ProvisioningTask steps rather
     * than InstallationProgress, so callers can follow each provisioning stage.
     */
    public fun provisionDevice(
        qrCodeData: String,
        deviceID: Int,
        homeID: String
    ): Observable<ProvisioningTask.Step>

    /**
     * Provisioning counterpart for a box already known by BLE ID and hardware ID. It emits
     * ProvisioningTask steps.
     */
    public fun reProvisionDevice(
        bleID: String,
        hardwareID: String,
        deviceID: Int,
        homeID: String
    ): Observable<ProvisioningTask.Step>

    /**
     * Fetches a certificate for this device.
     */
    public fun fetchDeviceCertificate(): Single<InHomeCertificate>

    /**
     * Disposes
     */
    public fun dispose()

    /**
     * Switches the box to OTA mode.
     *
     * @param bleID - The BLE ID of the device
     */
    public fun switchToOTAMode(bleID: String): Observable<Boolean>

    /**
     * To exit OTA mode
     *
     * @param bleID - The BLE ID of the device
     */
    public fun exitOTAMode(bleID: String): Observable<FirmwareUpdateStep>

    /**
     * Returns an observable emitting the status of the lock.
     */
    public fun lockState(): Observable<FennoNixLockState>

    /**
     * Toggles the lock on the box. The result is returned as an observable and can be either success or any kind of error.
     * @param bleID - The BLE ID of the box you'd like to toggle the state of.
     * @param deviceID - The device ID used for the request to toggle the lock.
     */
    public fun toggle(bleID: String, deviceID: Int): Observable<LockOperationResult>
}
