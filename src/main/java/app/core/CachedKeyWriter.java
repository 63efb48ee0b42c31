package app.core;

import app.di.ConfigStore;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.nio.charset.StandardCharsets;

import kotlinx.serialization.KSerializer;

/**
 * Turns a stored file's bytes back into its value (DispatchFunction3 4): decrypted, unpadded and
 * decoded with the key store's cipher and Json, as CachedRepository writes them.
 */
public final class CachedKeyWriter implements SingleOnSubscribe<Object> {
    public final byte[] bytes;
    public final ConfigStore keyStore;
    public final KSerializer serializer;

    public CachedKeyWriter(byte[] bytes, ConfigStore keyStore, KSerializer serializer) {
        this.bytes = bytes;
        this.keyStore = keyStore;
        this.serializer = serializer;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
        byte[] plain = this.keyStore.config.getInnerCipher().unpad(this.keyStore.config.getOuterCipher().decrypt(this.bytes));
        emitter.onSuccess(this.keyStore.state.decodeFromString(this.serializer, new String(plain, StandardCharsets.UTF_8)));
    }
}
