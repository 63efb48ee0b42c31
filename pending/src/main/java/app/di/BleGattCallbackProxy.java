package app.di;

import app.core.AppHelpers;
import app.core.CollectionUtils;

import logging.Logger2;

import no.nordicsemi.android.ble.BleManager;

/**
 * GATT callback for a device that logs disconnection and service invalidation.
 */
public final class BleGattCallbackProxy extends BleManager.BleManagerGattCallback {
  public final BleDevice device;
  public final BleDeviceListener listener;

  public BleGattCallbackProxy(BleDevice device, BleDeviceListener listener) {
    this.device = device;
    this.listener = listener;
  }

  /**
   * Both callbacks only log, prefixing the message with the device name in brackets, for example
   * "[name] BleManagerGattCallback.onServicesInvalidated".
   */
  @Override
  public void onDeviceDisconnected() {
    BleDevice.Companion companion = BleDevice.Companion;
    Logger2.tag("BTDeviceProxy").info(AppHelpers.appendStrings(CollectionUtils.builderOf('['), device.deviceName, "] BleManagerGattCallback.onDeviceDisconnected"));
  }

  @Override
  public void onServicesInvalidated() {
    BleDevice.Companion companion = BleDevice.Companion;
    Logger2.tag("BTDeviceProxy").info(AppHelpers.appendStrings(CollectionUtils.builderOf('['), device.deviceName, "] BleManagerGattCallback.onServicesInvalidated"));
  }
}
