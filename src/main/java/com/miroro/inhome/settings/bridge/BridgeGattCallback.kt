/*
 * Drives a bridge's Bluetooth setup as the GATT callback for one device, handing every result to a
 * shared BridgeBleDelegate and its listener. On connect it records the device and starts service
 * discovery. If discovery succeeds, it stores the gatt on the delegate and reads the exchange-key
 * characteristic, whose JSON value is traded through bridgeService.fetchShare. Writes and
 * notifications are routed by characteristic UUID. A scan-trigger write subscribes to the scan
 * characteristic, whose chunks build up pendingDeviceName until a short chunk ends the stream. A
 * successful credentials write subscribes to that characteristic until it reports "connected".
 */
package com.miroro.inhome.settings.bridge

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import analytics.AnalyticsEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * device is the peripheral this callback was made for, and it is what gets stored as
 * delegate.connectedDevice once the connection comes up.
 */
class BridgeGattCallback(val delegate: BridgeBleDelegate, val device: BluetoothDevice) : BluetoothGattCallback() {
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?
    ) {
        super.onCharacteristicChanged(gatt, characteristic)
        // Whenever the characteristic value changes we will use this to catch it.
        when (characteristic?.uuid) {
            // For Wifi scan stream.
            UUID.fromString("9585D137-001F-4252-9C78-D2DE312CAD30") -> {
                // getStringValue(0) reads the whole value from offset 0 as a string; a null value
                // skips the branch entirely.
                val sStr = characteristic?.getStringValue(0)
                sStr?.let { s ->
                    characteristic.let {
                        // Chunks are appended in arrival order to whatever pendingDeviceName
                        // already holds, and a null value is started with the chunk. With chunks
                        // of 134, 134 and 40 characters the result is 308 characters long, and
                        // only the 40-character chunk ends the stream.
                        this.delegate.pendingDeviceName = this.delegate.pendingDeviceName?.let { p ->
                            StringBuilder().append(p).append(s).toString()
                        } ?: s

                        Logger.log("BL_COMM: Byte size: ${s.length}")
                        // Only a chunk shorter than 134 characters counts as the last one; a chunk
                        // of 134 or more leaves the subscription on and waits for more.
                        if (s.length < 134) {
                            Logger.log("BL_COMM: Streaming completed")
                            // The subscription is switched off through the delegate before the
                            // listener is told the scan data is ready.
                            this.delegate.setCharacteristicSubscription(it, false)
                            this.delegate.listener.onReady()
                        }
                    }
                }
            }
            UUID.fromString("4F8C88B8-178F-49C8-870A-ECF305B03607") -> {
                // The bridge answers the credentials with "connected" once it has joined the network.
                if (characteristic?.getStringValue(0) == "connected") {
                    this.delegate.setCharacteristicSubscription(characteristic, false)
                    this.delegate.listener.onWifiUpdated()
                } else {
                    this.delegate.listener.onError(Error("Your bridge couldn't join that network. Check the password and try again."))
                }
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, status)
        when (characteristic?.uuid) {
            UUID.fromString("21321D79-1856-45DF-AB4B-57B4B42FF102") -> {
                val publicKey = characteristic?.getStringValue(0) ?: ""
                val eventName = "Exchange Key"
                // The raw value is tracked before it is parsed, so analytics also records values
                // that then fail to parse.
                delegate.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.BleOperationActionEvent(
                        "READ", mapOf(eventName to publicKey)
                    )
                )

                // JSONObject throws JSONException for text that is not a JSON object, and
                // getString throws it when public_key is missing or not a string; both cases end
                // in onError.
                val exchangeKey = try {
                    val exchangeJsonObject = JSONObject(publicKey)
                    exchangeJsonObject.getString("public_key")
                } catch (e: JSONException) {
                    Logger.log("BL_COMM: Exchange key value is not valid")
                    delegate.listener.onError(Error("Couldn't read from your bridge. Try again."))
                    // Returning here leaves the callback without changing the step or starting the
                    // fetch.
                    return
                }
                Logger.log("BL_COMM: Read exchange key : $exchangeKey")
                // Trading exchange code for public key
                Logger.log("BL_COMM: Trading exchange key for public key")
                delegate.listener.onStepChanged(BridgeBleDelegate.SetupStep.FetchSecretHashStep)

                // fetchShare is subscribed on the io scheduler and its result is observed on the
                // main thread, so the handlers run on the UI thread.
                val innerSingle = delegate.bridgeService.fetchShare(exchangeKey).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())

                // With three handlers, RxKotlin's subscribeBy takes them in this order: error,
                // completion, then value, and the completion handler here does nothing. Adding the
                // subscription to delegate.disposeBag lets the delegate end an unfinished fetch by
                // disposing the bag.
                innerSingle.subscribeBy(ExchangeKeyErrorHandler(delegate),
                    ExchangeKeyNoopAction,
                    ExchangeKeyReadHandler(delegate)).addTo(
                    delegate.disposeBag)
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        when (characteristic?.uuid) {
            // Writing this characteristic starts a scan. The callback then finds the scan
            // characteristic in the setup service of delegate.gatt and subscribes to it, so its
            // chunks arrive in onCharacteristicChanged. If delegate.gatt is null or either lookup
            // finds nothing, no subscription is made, but the analytics event is still tracked.
            UUID.fromString("c5b14582-a879-4d23-92f1-28908371fb64") -> {
                Logger.log("BL_COMM: wifi scan char write: ${characteristic?.getStringValue(0)}")
                val service =
                    this.delegate.gatt?.services?.firstOrNull { it.uuid == UUID.fromString("FB20F5CC-7E3C-472A-8380-7C0643DE2AEE") }
                val ssidCharacteristic =
                    service?.characteristics?.firstOrNull { it.uuid == UUID.fromString("9585D137-001F-4252-9C78-D2DE312CAD30") }
                ssidCharacteristic?.let { characteristic ->
                    this.delegate.setCharacteristicSubscription(
                        characteristic = characteristic, enable = true
                    )
                }

                //Notify analytics for wifi scan
                this.delegate.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.BleOperationActionEvent("Wifi Scan")
                )
            }

            // A write to the characteristic that was read for the exchange key is reported to the
            // listener as onPublicKeyShared.
            UUID.fromString("21321D79-1856-45DF-AB4B-57B4B42FF102") -> {
                Logger.log("BL_COMM: Shared public key with bridge.")
                this.delegate.listener.onPublicKeyShared()
            }
            UUID.fromString("9585D137-001F-4252-9C78-D2DE312CAD30") -> {
                Logger.log("BL_COMM: Wifi SSID data packet ")
                this.delegate.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.BleOperationActionEvent("Wifi SSID")
                )
            }
            // This is the only write branch that checks status. Only a successful write
            // subscribes, and the "connected" notification that follows is handled in
            // onCharacteristicChanged. The analytics event name is the same one the SSID branch
            // above uses.
            UUID.fromString("4F8C88B8-178F-49C8-870A-ECF305B03607") -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Logger.log("BL_COMM: Wifi cred write successful ")
                    this.delegate.setCharacteristicSubscription(characteristic, true)
                    this.delegate.analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.BleOperationActionEvent("Wifi SSID")
                    )
                } else {
                    Logger.log("BL_COMM: Wifi cred write failed")
                    this.delegate.listener.onError(Error("Couldn't send the network details to your bridge. Try again."))
                }
            }
        }
    }

    override fun onConnectionStateChange(
        gatt: BluetoothGatt?, status: Int, newState: Int
    ) {
        super.onConnectionStateChange(gatt, status, newState)
        // Only newState picks the branch: status is not looked at, and any other state falls
        // through with no action.
        when (newState) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger.log("Bridge: Bluetooth device disconnected")
                // Checking connectedDevice first means a disconnect is reported once per recorded
                // connection, and not at all if no connection was recorded.
                if (delegate.connectedDevice != null) {
                    delegate.listener.onDisconnected()
                    delegate.connectedDevice = null
                }
            }

            BluetoothProfile.STATE_CONNECTED -> {
                Logger.log("Bridge: Bluetooth device connected")
                // connectedDevice is set before discovery starts, so a disconnect during discovery
                // still reaches onDisconnected.
                this.delegate.connectedDevice = device
                delegate.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.BleOperationActionEvent("READ", mapOf("Hub Connected" to device.name.orEmpty()))
                )
                // The discovery result arrives later, in onServicesDiscovered.
                gatt?.discoverServices()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The gatt is stored here because the scan-trigger write branch looks services up
            // through delegate.gatt, and so does the read below.
            this.delegate.gatt = gatt
            this.delegate.analyticsTracker.track(
                AnalyticsEvent.ActionEvent.BleOperationActionEvent("READ", mapOf("GATT SUCCESS" to gatt.toString()))
            )
            Logger.log("BL_COMM: Discovered gatt ${gatt?.toString()}")

            val service = gatt?.services?.firstOrNull {
                it.uuid == UUID.fromString(
                    "FB20F5CC-7E3C-472A-8380-7C0643DE2AEE"
                )
            }

            // The firstOrNull predicate also tracks an event, so one event is sent for each
            // characteristic it checks, up to and including the match. With the exchange-key
            // characteristic second of three, two events are sent.
            val exCharacteristic = service?.let { setupService ->
                setupService.characteristics?.firstOrNull {
                    this.delegate.analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.BleOperationActionEvent("READ", mapOf("Exchange Key" to it.toString()))
                    )
                    it.uuid == UUID.fromString(
                        "21321D79-1856-45DF-AB4B-57B4B42FF102"
                    )
                }
            }
            this.delegate.listener.onStepChanged(BridgeBleDelegate.SetupStep.ReadingExchangeKeyStep)
            // The value comes back in onCharacteristicRead, which goes on to the key exchange.
            this.delegate.gatt?.readCharacteristic(exCharacteristic)
        } else {
            // A failed discovery clears the stored gatt, so the scan lookup in
            // onCharacteristicWrite finds no service; the listener is not told.
            this.delegate.gatt = null
        }
    }
}
