/*
 * Maps an ErrorResponse to a Single of the operation's response. When errorType is null, it posts
 * the response message to receiveSidewalkResult and turns the result with ResponseParser, which
 * gets the stored repository, payload and both UUIDs. It then bounds the whole chain by a timeout
 * of code seconds and falls back to a value from SelectorMapper. When errorType is set, it emits
 * an OperateBoltResponse carrying ERROR_UNEXPECTED at once, with no request. The constructor
 * arguments are only read inside apply.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.ErrorResponse;
import app.di.OperateBoltResponse;
import app.di.ErrorResultMapper6;
import app.di.RetryPolicy;
import app.di.SidewalkDeviceRepository;
import app.di.FirmwareInfo2;

import co.evmeto.network.server.data.ReceiveSidewalkResultRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rxext.SingleTimeouts;

public final class SidewalkResultMapper implements Function {
  public final FirmwareInfo2 errorMapper;
  public final SidewalkDeviceRepository context;
  public final UUID userId;
  public final byte[] payload;
  public final UUID requestId;

  public SidewalkResultMapper(SidewalkDeviceRepository sidewalkDeviceRepository, byte[] bArr, UUID uuid, UUID uuid2, FirmwareInfo2 versionInfo2) {
    this.context = sidewalkDeviceRepository;
    this.payload = bArr;
    this.userId = uuid;
    this.requestId = uuid2;
    this.errorMapper = versionInfo2;
  }

  @Override
  public final Object apply(Object obj) {
    Single single;
    SidewalkDeviceRepository sidewalkDeviceRepository = this.context;
    byte[] bArr = this.payload;
    UUID uuid = this.userId;
    UUID uuid2 = this.requestId;
    FirmwareInfo2 versionInfo2 = this.errorMapper;
    ErrorResponse errorResponse = (ErrorResponse) obj;
    // A null errorType is the success path; any non-null value skips the network call entirely.
    if (errorResponse.errorType == null) {
      RetryingRequest retryingRequest = sidewalkDeviceRepository.getFactory();
      String str = errorResponse.message;
      // checkNotNull throws NullPointerException from apply itself when the message is null,
      // before any request is built or posted.
      Intrinsics.checkNotNull(str);
      ReceiveSidewalkResultRequest request = new ReceiveSidewalkResultRequest(str);
      // Posts the message to receiveSidewalkResult with a timeout and fallback: a failure is an
      // unexpected error's TransferResult.
      Single result = retryingRequest.fetchWithTimeoutAndFallback(retryingRequest.api.receiveSidewalkResult(request).flatMap((Function) ResultMapper2.sidewalkResult), ErrorResultMapper6.INSTANCE, "receiveSidewalkResult");
      // The posted result first gets a 1-second SingleTimeouts.timeout on the point-provider
      // scheduler with RetryPolicy.INSTANCE, and each success is then mapped by ResponseParser.
      Single parsed = SingleTimeouts.timeout(result, 1, TimeUnit.SECONDS, sidewalkDeviceRepository.getPointProvider(), RetryPolicy.INSTANCE).map(new ResponseParser(sidewalkDeviceRepository, bArr, uuid, uuid2));
      Integer code = errorResponse.code;
      Intrinsics.checkNotNull(code);
      // code is read as a count of seconds for the whole chain, e.g. code 30 fails with
      // TimeoutException after 30 s. That error, like any failure upstream, is replaced by the
      // value SelectorMapper builds from the stored FirmwareInfo2. A null code throws from apply,
      // as the message check does.
      single = parsed.timeout(code.intValue(), TimeUnit.SECONDS, sidewalkDeviceRepository.getPointProvider()).onErrorReturn(new SelectorMapper(versionInfo2, 5));
    } else {
      OperateBoltResponse.OperateBoltError operateBoltError = OperateBoltResponse.OperateBoltError.ERROR_UNEXPECTED;
      // The error branch emits at once and never touches the repository's request factory or
      // scheduler.
      single = Single.just(new OperateBoltResponse(null, null, null, null, null, null, null, operateBoltError, 127));
    }
    return single;
  }
}
