/*
 * Given the response to an admin call, either uploads up to three firmware files in order or
 * returns a failed DFU state. Each upload gets its own progress mapper, built from startOffset,
 * midOffset, endOffset and totalSize, and all three share one listener. The collected upload
 * results are passed to a download step along with the device info, the config and the response.
 */
package app.core;

import app.di.DfuRequest;
import app.di.ErrorPayload;
import app.di.OffsetProgressMapper;
import app.di.ProtocolResponse;
import app.di.RangeProgressMapper;
import app.di.ResponseStatus;
import app.di.ScaleProgressMapper;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;

import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class UploadDfuFunction implements Function {
    public final File firstFile;
    public final File secondFile;
    public final File thirdFile;
    public final ProtocolResponse deviceInfo;
    public final ErrorPayload dfuConfig;
    public final long startOffset;
    public final long endOffset;
    public final DfuRequest uploader;
    public final Function1 progressListener;
    public final long midOffset;
    public final long totalSize;

    public UploadDfuFunction(File firstFile, File secondFile, File thirdFile, ProtocolResponse deviceInfo, ErrorPayload dfuConfig, long startOffset, long endOffset, DfuRequest uploader, Function1 progressListener, long midOffset, long totalSize) {
        this.firstFile = firstFile;
        this.secondFile = secondFile;
        this.thirdFile = thirdFile;
        this.deviceInfo = deviceInfo;
        this.dfuConfig = dfuConfig;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.uploader = uploader;
        this.progressListener = progressListener;
        this.midOffset = midOffset;
        this.totalSize = totalSize;
    }

    @Override
    public final Object apply(Object value) {
        ResponseStatus pair = (ResponseStatus) value;
        Single single;
        // Success needs a null errorType and hasError set to true; any other combination takes the
        // failure branch.
        boolean isSuccess = pair.errorType == null && pair.hasError;
        if (isSuccess) {
            // Single.concat runs the uploads one after another. The boolean marks the last file:
            // the first file is last only when both the second and third are null, and the third
            // is always passed true.
            single = Single.concat(DfuRequest.startDfuUpload(this.firstFile, this.uploader, this.progressListener, (this.secondFile == null && this.thirdFile == null), new ScaleProgressMapper(this.startOffset, this.endOffset)),
                    DfuRequest.startDfuUpload(this.secondFile, this.uploader, this.progressListener, this.thirdFile == null, new OffsetProgressMapper(this.startOffset, this.midOffset, this.endOffset)),
                    DfuRequest.startDfuUpload(this.thirdFile, this.uploader, this.progressListener, true, new RangeProgressMapper(this.startOffset, this.midOffset, this.totalSize, this.endOffset))).toList().flatMap(new KeypadDfuDownloadStep(this.deviceInfo, this.dfuConfig, pair, 2));
        } else {
            Logger2.tag("UploadDfuToKeypad").error(Intrinsics.stringPlus("admin call failed ", pair.errorType));
            // The failure state carries the device info, config and response, with null for the
            // other three fields.
            single = Single.just(new DfuRequest.DfuState(this.deviceInfo, this.dfuConfig, pair, null, null, null));
        }
        return single;
    }
}
