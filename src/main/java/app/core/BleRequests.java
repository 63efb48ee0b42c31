/*
 * Runs BLE session work off the main thread. sendRequest wraps an AdminSessionCallable and
 * fetchSession a TaskCallable, each built with this instance, as a Single. Each Single does its
 * work on the I/O scheduler and delivers the result on the main one. connection and pendingKey are
 * mutable and are not set in this class.
 */
package app.core;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.UUID;

public final class BleRequests {
  public final AdminKeyExchange device;
  public KeyedProvider connection;
  public final Scheduler ioScheduler;
  public final Scheduler mainScheduler;
  public final KeyDerivation protocol;
  public EncryptedRequest.SingleIdRequest pendingKey;

  public BleRequests(AdminKeyExchange adminKeyExchange, KeyDerivation keyDerivation, Scheduler scheduler, Scheduler scheduler2) {
    this.device = adminKeyExchange;
    this.protocol = keyDerivation;
    this.ioScheduler = scheduler;
    this.mainScheduler = scheduler2;
  }

  public final Single<byte[]> sendRequest(app.di.ShortVersion deviceInfo, UUID uuid, byte[] bArr, byte[] bArr2, byte[] bArr3, UUID uuid2, byte[] bArr4) {
    // fromCallable is lazy, so nothing is sent until subscription, and each new subscriber runs
    // the callable again.
    return Single.fromCallable(new AdminSessionCallable(deviceInfo, this, uuid, bArr, bArr2, bArr3, uuid2, bArr4)).subscribeOn(this.ioScheduler).observeOn(this.mainScheduler);
  }

  public final Single<Either<byte[], EncryptedRequest.SingleIdRequest>> fetchSession(byte[] bArr) {
    // The Either holds raw bytes on one side or a SingleIdRequest on the other, whichever the
    // callable produces.
    return Single.fromCallable(new TaskCallable(this, bArr, 0)).subscribeOn(this.ioScheduler).observeOn(this.mainScheduler);
  }
}
