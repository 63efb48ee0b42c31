/*
 * RxJava Consumer in which the order of the constructor arguments decides which
 * startFirmwareUpload helper accept calls, and so which item type it expects.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.fennonix.FirmwareUpdateStep;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class FirmwareStepCallback implements Consumer {

	public final FirmwareUploadTask task;
	public final ObservableEmitter emitter;
	public final int selector;

	/**
	 * Passing the task first sets selector 0, so accept expects Boolean items.
	 */
	public FirmwareStepCallback(FirmwareUploadTask task, ObservableEmitter obj) {
		this.selector = 0;
		this.task = task;
		this.emitter = obj;
	}

	/**
	 * Passing the emitter first sets selector 1, so accept expects FirmwareUpdateStep items.
	 * Swapping the arguments at a call site switches both the behaviour and the expected type.
	 */
	public FirmwareStepCallback(ObservableEmitter emitter, FirmwareUploadTask firmwareUploadTask) {
		selector = 1;
		this.emitter = emitter;
		this.task = firmwareUploadTask;
	}

	@Override
	public final void accept(Object obj) {
		if (selector != 0) {
			FirmwareUploadTask.startFirmwareUpload$lambda$6(emitter, task, (FirmwareUpdateStep) obj);
		} else {
			FirmwareUploadTask.startFirmwareUpload$lambda$5(task, emitter, (Boolean) obj);
		}
	}
}
