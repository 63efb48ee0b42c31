/*
 * RxJava Consumer that forwards each item, together with the stored task and emitter, to one of
 * three startFirmwareUpload helpers chosen by selector.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class FirmwareUploadCallback implements Consumer {

	public final ObservableEmitter emitter;
	public final FirmwareUploadTask task;
	public final int selector;

	public FirmwareUploadCallback(FirmwareUploadTask task, ObservableEmitter obj, int i) {
		this.selector = i;
		this.task = task;
		this.emitter = obj;
	}

	/**
	 * This emitter-first overload sets selector 0, the only path that takes a Pair.
	 */
	public FirmwareUploadCallback(ObservableEmitter emitter, FirmwareUploadTask firmwareUploadTask) {
		selector = 0;
		this.emitter = emitter;
		task = firmwareUploadTask;
	}

	@Override
	public final void accept(Object obj) {
		// Selector 1 and any other value both expect a Throwable but reach different helpers. An
		// item of the wrong type throws ClassCastException.
		switch (selector) {
			case 0: {
				FirmwareUploadTask.startFirmwareUpload$lambda$4(emitter, task, (Pair) obj);
				break;
			}
			case 1: {
				FirmwareUploadTask.startFirmwareUpload$lambda$10(task, emitter, (Throwable) obj);
				break;
			}
			default: {
				FirmwareUploadTask.startFirmwareUpload$lambda$11(task, emitter, (Throwable) obj);
			}
		}
	}
}
