/*
 * Characteristics whose membership BleDriver passes as a flag in every BLE log event.
 */
@file:JvmName("BleDriverKt")

package com.miroro.inhomekit

import com.miroro.inhomekit.fennonix.services.FennoNixChar

val skipCharReport: ArrayList<FennoNixChar> = arrayListOf(
    FennoNixChar.OTAControl,
    FennoNixChar.OTADataAttribute,
    FennoNixChar.OTAUpdateInbound,
    FennoNixChar.OTAUpdateOutbound
)
