package app.core;

import app.storage.FileBytesSubscriber;
import app.di.ConfigStore;
import app.di.RxOperators;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

import logging.Logger2;

/**
 * File-backed store for one serialized value in the no-backup files directory, mirrored by an
 * in-memory relay that starts empty.
 */
public final class CachedRepository<TData> extends DisposableController implements DataSource3<TData> {
        public final KSerializer<TData> serializer;
        public final String key;
        public final Scheduler scheduler;
        public final FileRenamer dataSource;
        public final ConfigStore keyStore;
        public final BehaviorRelay<OptionalValue<TData>> stateRelay;
        public final ConnectableObservable<OptionalValue<TData>> sharedState;
        public final PublishRelay<Function0<TData>> writeRelay;
        public final File file;

        public CachedRepository(Application application, KSerializer<TData> kSerializer, String str, String str2, Scheduler scheduler, FileRenamer fileRenamer, ConfigStore configStore) {
            this.serializer = kSerializer;
            this.key = str2;
            this.scheduler = scheduler;
            this.dataSource = fileRenamer;
            this.keyStore = configStore;
            OptionalValue companion = OptionalValue.EMPTY;
            this.stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
            // sharedState emits nothing until connect() is called in onStart.
            this.sharedState = RxOperators.publishOnReplay(this.stateRelay, scheduler);
            this.writeRelay = PublishRelay.create();
            this.file = new File(application.getNoBackupFilesDir(), str);
        }

        @Override 
        public void start() {
            super.start();
            
            addDisposable(this.sharedState.connect());
            // Writes are throttled to at most one per second. The merged steps (FunctionDispatch 14
            // with PayloadEmitter, ChainedFunction 11 with its atomic write, ActionHandler2 5) are
            // written here: the value is kept in the relay, encoded, padded and encrypted on the
            // key store's scheduler, then written to a temp file and renamed over the store's
            // file; a failed write is logged and the stream goes on. Disposing deletes the file.
            addDisposable(this.writeRelay.throttleLatest(1000, TimeUnit.MILLISECONDS, this.scheduler).switchMapSingle(supplier -> Single.<byte[]>fromCallable(() -> {
                TData value = supplier.invoke();
                this.stateRelay.accept(OptionalValue.of(value));
                byte[] plain = this.keyStore.state.encodeToString(this.serializer, value).getBytes(StandardCharsets.UTF_8);
                return this.keyStore.config.getOuterCipher().encrypt(this.keyStore.config.getInnerCipher().pad(plain, 64));
            }).subscribeOn(this.keyStore.scheduler)).switchMapCompletable(data -> Completable.fromAction(() -> writeAtomically(this.dataSource, this.file, data)).subscribeOn(this.dataSource.scheduler).onErrorComplete(e -> {
                Logger2.tag(this.key).error(e);
                return true;
            })).subscribe());
            addDisposable(Disposable.fromAction(this.file::delete));
        }

        /** The store's write (ChainedFunction 11 too): the bytes to a temp file, renamed over the file. */
        public static void writeAtomically(FileRenamer dataSource, File file, byte[] data) throws java.io.IOException {
            File temp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(data);
            }
            FileRenamer.renameOrThrow(dataSource, temp, file);
        }

        @Override 
        public <T> Maybe<T> map(Function1<? super TData, ? extends T> function1) {
            // Throws once disposed. The file is read on the data source's IO scheduler and
            // abandoned after 5 seconds. Errors the handler accepts end as an empty Maybe. Results
            // arrive on this repository's scheduler.
            checkNotDisposed();
            FileRenamer fileRenamer = this.dataSource;
            File file = this.file;
            Objects.requireNonNull(fileRenamer);
            // The merged steps (DispatchFunction3 4 with its key writer and consumer,
            // DispatchHandler 3) are written here: the bytes are decrypted, unpadded and decoded on
            // the key store's scheduler, and the value is kept in the relay before the mapper reads
            // it.
            return Maybe.create((MaybeOnSubscribe<byte[]>) new FileBytesSubscriber(file, fileRenamer, 1)).subscribeOn(fileRenamer.scheduler)
                    .<T>flatMap(bytes -> Single.<TData>fromCallable(() -> this.keyStore.state.decodeFromString(this.serializer,
                            new String(this.keyStore.config.getInnerCipher().unpad(this.keyStore.config.getOuterCipher().decrypt(bytes)), StandardCharsets.UTF_8)))
                            .subscribeOn(this.keyStore.scheduler)
                            .doOnSuccess(value -> this.stateRelay.accept(OptionalValue.of(value)))
                            .<T>map(function1::invoke)
                            .toMaybe())
                    .timeout(5, TimeUnit.SECONDS, this.scheduler)
                    .onErrorComplete(e -> {
                        Logger2.tag(this.key).error(e);
                        return true;
                    })
                    .observeOn(this.scheduler);
        }

        @Override 
        public void observe(Function0<? extends TData> function0) {
            checkNotDisposed();
            // Queues a supplier rather than a value. Only the latest one in each throttle window
            // goes further.
            this.writeRelay.accept((Function0<TData>) function0);
        }
    }
