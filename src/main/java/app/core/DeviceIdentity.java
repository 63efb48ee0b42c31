/*
 * Interface whose getters each return an RxJava Single, so every identifier, version bundle and
 * byte array is fetched asynchronously and delivered once.
 */
package app.core;

import app.di.KeyBundle;

import io.reactivex.rxjava3.core.Single;

import java.util.UUID;

public interface DeviceIdentity {
    Single<UUID> getDeviceId();
    Single<KeyBundle> getVersionInfo();
    Single<byte[]> getNonce();
    Single<byte[]> getChallenge();
    Single<KeyBundle> getPendingVersionInfo();
    Single<byte[]> getPayload();
    Single<UUID> getOwnerId();
    Single<UUID> getGroupId();
}
