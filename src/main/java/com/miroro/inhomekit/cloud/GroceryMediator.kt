package com.miroro.inhomekit.cloud

import com.miroro.inhomekit.crypto.HMACKey
import com.miroro.inhomekit.crypto.InHomeCertificate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException

interface GroceryMediator {

    /**
     * Function to return [HMACKey]s.
     * @return A [HMACKey] for the given device.
     */
    fun getHMAC(deviceId: String): Single<HMACKey>

    /**
     * Function to back up our calculated HMAC.
     * @return Completable quantifying success/failure.
     */
    fun backUpHMAC(deviceId: String, hmac: HMACData): Completable

    /**
     * Function to request the customer [CustomerSecrets] object from the cloud side for us to upload.
     * @return Single that contains the application's generated [CustomerSecrets].
     */
    fun getCertificatePairs(): Single<CustomerSecrets>

    /**
     * Uploads the specified [InHomeCertificate] to the cloud.
     */
    @Throws(IOException::class)
    fun uploadCertificate(certificate: InHomeCertificate, deviceId: String): Completable

    /**
     * Function to send the [FromDevice] data we need to cloud
     * @param response [FromDevice] containing the device data
     */
    fun sendDeviceMetaToCloud(deviceId: String, response: FromDevice): Single<ToBox>

    /**
     * Tell the cloud that we should start a session
     */
    fun startProvisioning(deviceId: String, reprovision: Boolean): Single<ToBox>

    /**
     * Send the challenge solution back to cloud
     */
    fun sendBoxChallengeSolution(deviceId: String, response: CloudChallengeSolution): Single<ToBox>

    /**
     * Function that returns the cloud certificate
     * @return Cloud certificate
     */
    fun getCloudCertificate(): Single<FennoNixCertificateData>

    /**
     * Function that updates the cloud of our provisioning success
     * @return Completable with success/failure
     */
    fun markDeviceProvisioned(deviceId: String, homeId: String): Completable

    /**
     * Function that resets the data
     * @return Completable with success/failure
     */
    fun resetData(): Completable

    /**
     * Fetch the [FennoNixLock] object from the API.
     * @return Single that emits an [OptionalDataClass] of the [FennoNixLock] on success, otherwise an error.
     */
    fun fetchFennoNixLock(cached: Boolean = false): Single<OptionalDataClass<FennoNixLock>>
}
