/*
 * RxJava Function that routes apply to one of two FirmwareUploadTask helpers, chosen by selector,
 * and passes along the stored box and name.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.fennonix.FennoNix;

import io.reactivex.rxjava3.functions.Function;

public final class CommandMapper implements Function {

	public final String name;
	public final FennoNix box;
	public final int selector;

	public CommandMapper(FennoNix fennoNix, String str, int i) {
		this.selector = i;
		this.box = fennoNix;
		this.name = str;
	}

	@Override
	public final Object apply(Object obj) {
		// Selector 0 treats the input as any Command; every other value expects an
		// UploadFirmwareChunk. An input of the wrong type throws ClassCastException.
		switch (selector) {
			case 0: {
				return FirmwareUploadTask.connectForTerminate$lambda$7(box, name, (FirmwareUploadTask.Command) obj);
			}
			default: {
				return FirmwareUploadTask.connectForChunk$lambda$2(box, name, (FirmwareUploadTask.Command.UploadFirmwareChunk) obj);
			}
		}
	}

}
