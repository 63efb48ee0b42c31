package am;

import io.reactivex.internal.disposables.DisposableHelper;

import pl.t_2;
import pl.w_2;
import rl.b_2;

/**
 * Reports whether the source finished without a value: any success yields false, plain completion
 * yields true, and errors pass through.
 */
public final class MaybeIsEmptyCheck<T> extends a_2<T, Boolean> {

    public MaybeIsEmptyCheck(w_2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(t_2<? super Boolean> observer) {
        a.subscribe(new IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements t_2<T>, b_2 {

        public final t_2<? super Boolean> downstream;

        public b_2 upstream;

        public IsEmptyObserver(t_2<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(b_2 d) {
            // Only the first disposable is kept; a repeated onSubscribe call is rejected.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value itself is discarded; only its arrival decides the result.
            downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onSuccess(true);
        }
    }
}
