/*
 * Parses a nonce response payload with CommonUtils.parseFixedLengthBytes. Any Throwable from
 * parsing is rethrown as a BixbyException. Its message is built by
 * SettingsHelper.appendErrorDetails from encoded string pieces and the failure, and the original
 * failure is kept as its cause.
 */
package app.di

import app.core.SharedInstanceHolder
import app.core.StringDecoder
import app.core.SettingsHelper
import co.evmeto.bixby.BixbyException
import co.evmeto.bixby.GetNonceResponsePayload
import oblanex.internal.CommonUtils

class NonceResponseParser(
    private val holder: SharedInstanceHolder,
) : (ByteArray) -> GetNonceResponsePayload {

    override fun invoke(payload: ByteArray): GetNonceResponsePayload {
        // This is decoded before the try block, so it runs on every call, even when parsing
        // succeeds.
        val parser = StringDecoder.decode(-26858816243582)
        try {
            return CommonUtils.parseFixedLengthBytes(payload)
        } catch (failure: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(
                    -26970485393278,
                    StringBuilder(),
                    parser,
                    -27004845131646,
                    failure,
                    -27064974673790
                ),
                failure
            )
        }
    }
}
