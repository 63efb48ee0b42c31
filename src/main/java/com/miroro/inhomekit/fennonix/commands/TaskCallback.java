/*
 * RxJava Consumer whose two untyped fields are cast according to selector before forwarding. The
 * target is a provisioning step taking a byte array, task and certificate; a direct firmware
 * upload's error handler; or a firmware chunk handler.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.crypto.InHomeCertificate;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class TaskCallback implements Consumer {

	/**
	 * The type depends on selector: byte[] for 0, DirectFirmwareUploadTask for 1,
	 * FirmwareUploadTask otherwise. A mismatch only shows up as ClassCastException when accept
	 * runs.
	 */
	public final Object first;
	public final Object second;
	public final int selector;

	public TaskCallback(Object obj, Object obj2, int i) {
		this.selector = i;
		this.first = obj;
		this.second = obj2;
	}

	@Override
	public final void accept(Object obj) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
		switch (selector) {
			case 0: {
				ProvisioningTask$initiateProvisioning$5.initiateProvisioning$lambda$2((byte[]) first, (ProvisioningTask) second, (InHomeCertificate) obj);
				break;
			}
			case 1: {
				DirectFirmwareUploadTask.invoke$lambda$0((DirectFirmwareUploadTask) first, (ObservableEmitter) second, (Throwable) obj);
				break;
			}
			default: {
				FirmwareUploadTask.startFirmwareUpload$lambda$9((FirmwareUploadTask) first, (ObservableEmitter) second, (FirmwareUploadTask.Command.UploadFirmwareChunk) obj);
			}
		}
	}
}
