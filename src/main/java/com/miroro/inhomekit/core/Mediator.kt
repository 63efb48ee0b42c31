/*
 * Suspending contract for getting cloud, associate and user certificates, sending raw bytes
 * onward, and backing up associate and customer certificates; every method must be called from a
 * coroutine or another suspend function.
 */
package com.miroro.inhomekit.core

import com.miroro.inhomekit.crypto.InHomeCertificate

interface Mediator {
    suspend fun fetchCloudCertificate(): InHomeCertificate
    suspend fun fetchAssociateCertificate(): InHomeCertificate
    suspend fun fetchUserCertificate(): InHomeCertificate
    suspend fun forwardMessageToDevice(data: ByteArray): AsyncResult
    suspend fun backUpAssociateCertificate(associateCertificate: InHomeCertificate)
    suspend fun backUpCustomerCertificate(customerCertificate: InHomeCertificate)
}
