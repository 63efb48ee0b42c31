/*
 * Serves different roles depending on its constructor, with four untyped slots cast at each use.
 * As a SingleOnSubscribe, subscribe builds a value, serializes it through the ConfigStore, pads
 * and encrypts the UTF-8 bytes and emits them, reporting any Throwable as an error. As an
 * InstanceSupplier, get builds a new qb.p_2 from a context source and three suppliers. The
 * no-argument constructor fills the slots with empty collections, and the throwable constructor
 * records message, class name, trimmed stack and cause.
 */
package app.core;

import app.di.ConfigStore;

import android.content.Context;
import android.util.SparseArray;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PayloadEmitter implements SingleOnSubscribe, playcore.InstanceSupplier {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        try {
            // The first slot creates the value and the second receives it before serialization, so
            // any change the second makes to the value appears in the encoded string.
            Object local = ((Function0) this.first).invoke();
            ((Function1) this.second).invoke(local);
            ConfigStore configStore = (ConfigStore) this.third;
            String payload = configStore.state.encodeToString((kotlinx.serialization.SerializationStrategy) this.fourth, local);

            byte[] plain = null;
            // Disposal is checked before and after the UTF-8 conversion, so a subscriber that left
            // early stops the work before either cipher step runs.
            if (!singleEmitter.isDisposed()) {
            } else {
                payload = null;
            }

            if (payload != null) {
                byte[] bytes = payload.getBytes(kotlin.text.Charsets.UTF_8);
                if (bytes != null && !singleEmitter.isDisposed()) {
                    plain = bytes;
                }
            }

            if (plain != null) {
                StringCipher cipher = ((ConfigStore) this.third).config;
                byte[] encrypted = cipher.getInnerCipher().pad(plain, 64);
                byte[] encoded = cipher.getOuterCipher().encrypt(encrypted);

                if (encoded != null) {
                    singleEmitter.onSuccess(encoded);
                }
            }
        } catch (Throwable e) {
            ConfigStore configStore2 = (ConfigStore) this.third;
            timber.log.Timber.tag(configStore2.name).e(e);
            // tryOnError does not forward the error to RxJava's global handler when the subscriber
            // is already disposed; logging under the ConfigStore's name happens first either way.
            singleEmitter.tryOnError(e);
        }
    }

    @Override
    public Object get() {
        Context context = ((qb.k1_2) this.first).a();
        com.google.android.play.core.oblanex.c_2 client = (com.google.android.play.core.oblanex.c_2) ((playcore.InstanceSupplier) this.second).get();

        qb.f1_2 manager = (qb.f1_2) ((playcore.InstanceSupplier) this.third).get();
        qb.b0_2 registry = (qb.b0_2) ((playcore.InstanceSupplier) this.fourth).get();

        return new qb.p_2(context, client, manager, registry);
    }

    public PayloadEmitter() {
        this.first = new androidx.collection.ArrayMap<>();
        this.second = new SparseArray<>();
        this.third = new androidx.collection.LongSparseArray<>(10);
        this.fourth = new androidx.collection.ArrayMap<>();
    }

    public PayloadEmitter(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Recurses once per cause, so the result is a chain whose fourth slot holds the cause's own
     * PayloadEmitter and is null at the root cause.
     */
    public PayloadEmitter(Throwable exception, stacktrace.StackTraceTruncator trimmer) {
        this.first = exception.getLocalizedMessage();
        this.second = exception.getClass().getName();
        this.third = trimmer.truncateStackTrace(exception.getStackTrace());
        Throwable cause = exception.getCause();
        this.fourth = cause != null ? new PayloadEmitter(cause, trimmer) : null;
    }
}
