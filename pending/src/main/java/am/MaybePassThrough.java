package am;

import io.reactivex.internal.disposables.DisposableHelper;

import pl.t_2;
import pl.w_2;
import rl.b_2;

/**
 * Forwards every signal unchanged; the wrapper sits between source and downstream only so that
 * downstream disposes through it.
 */
public final class MaybePassThrough<T> extends a_2<T, T> {

    public MaybePassThrough(w_2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(t_2<? super T> observer) {
        a.subscribe(new PassThroughObserver<>(observer));
    }

    public static final class PassThroughObserver<T> implements t_2<T>, b_2 {

        public final t_2<? super T> downstream;

        public b_2 upstream;

        public PassThroughObserver(t_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(b_2 d) {
            // Only the first disposable is accepted; a repeated onSubscribe call is rejected and
            // not forwarded.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        /**
         * Terminal signals leave upstream in place here, so isDisposed keeps reporting whatever
         * the source's disposable reports.
         */
        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
