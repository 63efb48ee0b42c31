/*
 * RxJava Consumer that forwards each item, together with the stored emitter and task, to one of
 * three FirmwareUploadTask helpers chosen by selector.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.ConnectionState;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectionCallback implements Consumer {

	public final ObservableEmitter emitter;
	public final FirmwareUploadTask task;
	public final int selector;

	public ConnectionCallback(ObservableEmitter emitter, FirmwareUploadTask task, int i) {
		this.selector = i;
		this.emitter = emitter;
		this.task = task;
	}

	/**
	 * Sets selector to 0, so this instance only takes the onOtaConnected path, which receives a
	 * Throwable.
	 */
	public ConnectionCallback(FirmwareUploadTask task, ObservableEmitter emitter) {
		selector = 0;
		this.task = task;
		this.emitter = emitter;
	}

	@Override
	public final void accept(Object obj) {
		// Selectors 0 and 1 expect a Throwable, and any other value expects a ConnectionState. The
		// helpers take task and emitter in different orders, so the arguments are passed to suit
		// each one.
		switch (selector) {
			case 0: {
				FirmwareUploadTask.onOtaConnected$lambda$1(task, emitter, (Throwable) obj);
				break;
			}
			case 1: {
				FirmwareUploadTask.startFirmwareUpload$lambda$8(emitter, task, (Throwable) obj);
				break;
			}
			default: {
				FirmwareUploadTask.startFirmwareUpload$lambda$3(emitter, task, (ConnectionState) obj);
			}
		}
	}
}
