package app.core;

import app.di.ConfigStore;
import app.di.RxOperators;

import android.app.Application;

import cn.Function0;
import cn.Function1;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import app.storage.FileBytesSubscriber;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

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
            this.file = bn.b_2.N0(application.getNoBackupFilesDir(), str);
        }

        @Override 
        public void onStart() {
            super.onStart();
            
            removeMatching(this.sharedState.connect());
            // Writes are throttled to at most one per second.
            removeMatching(this.writeRelay.throttleLatest(1000, TimeUnit.MILLISECONDS, this.scheduler).switchMapSingle(new FunctionDispatch(this, 14)).switchMapCompletable(new ChainedFunction(this, 11)).subscribe());
            removeMatching(io.reactivex.rxjava3.disposables.b_2.c(new ActionHandler2(this, 5)));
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
            return Maybe.create(new FileBytesSubscriber(file, fileRenamer, 1)).subscribeOn(fileRenamer.ioScheduler)
                    .flatMap(new DispatchFunction3(this, function1, 4))
                    .timeout(5, TimeUnit.SECONDS, this.scheduler)
                    .onErrorComplete(new DispatchHandler(this, 3))
                    .observeOn(this.scheduler);
        }

        @Override 
        public void observe(Function0<? extends TData> function0) {
            checkNotDisposed();
            // Queues a supplier rather than a value. Only the latest one in each throttle window
            // goes further.
            this.writeRelay.accept(function0);
        }
    }
