/*
 * Lets one RxJava Consumer class stand in for two device-operation callbacks. Each constructor
 * fixes kind and fills three Object fields whose meaning depends on it. accept() casts those
 * fields back and calls the matching DeviceOperationTask static handler with the emitted value.
 * Kind 0 hands received bytes to onSharedSecretData, and kind 1 hands a ControlRequest step to
 * sendControlRequest.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.crypto.InHomePrivateKey;
import com.miroro.inhomekit.crypto.InHomeSharedSecret;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class DeviceStepConsumer implements Consumer {
  public final DeviceOperationTask task;
  // Shared secret for kind 0, BLE driver for kind 1.
  public final Object secretOrDriver;
  // Control task for kind 0, private key for kind 1.
  public final Object taskOrKey;
  // Result emitter for kind 0, box id for kind 1.
  public final Object emitterOrBoxId;

  /**
   * Kind 0 setup. The types stored here must match the casts in case 0 of accept, or each call
   * fails with ClassCastException.
   */
  public DeviceStepConsumer(InHomeSharedSecret inhomeSecret, DeviceOperationTask task, DeviceOperationTask controlTask, SingleEmitter itemRemovedEmitter) {
    this.kind = 0;
    this.secretOrDriver = inhomeSecret;
    this.task = task;
    this.taskOrKey = controlTask;
    this.emitterOrBoxId = itemRemovedEmitter;
  }

  public DeviceStepConsumer(DeviceOperationTask task, BleDriver driver, InHomePrivateKey privateKey, String boxId) {
    this.kind = 1;
    this.task = task;
    this.secretOrDriver = driver;
    this.taskOrKey = privateKey;
    this.emitterOrBoxId = boxId;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;

  /**
   * Checked crypto exceptions from either handler are declared rather than caught, so they
   * propagate to the caller of accept.
   */
  @Override
  public final void accept(Object value) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException, IllegalBlockSizeException {
    switch(kind){
      case 0: {
        DeviceOperationTask.onSharedSecretData((InHomeSharedSecret)secretOrDriver,task,(DeviceOperationTask)taskOrKey,(SingleEmitter)emitterOrBoxId,(byte[])value);
        return;
      }
      default: {
        DeviceOperationTask.sendControlRequest(task,(BleDriver)secretOrDriver,(InHomePrivateKey)taskOrKey,(String)emitterOrBoxId,(DeviceOperationTask.Step.ControlRequest)value);
        return;
      }
    }
  }
}
