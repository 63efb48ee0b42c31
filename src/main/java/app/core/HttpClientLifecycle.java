/*
 * Empties an OkHttp Cache when the controller is disposed. start registers a disposable action
 * that logs and then calls evictAll.
 */
package app.core;

public final class HttpClientLifecycle extends DisposableController {
        public final okhttp3.Cache client;

        public HttpClientLifecycle(okhttp3.Cache client) {
            this.client = client;
        }

        @Override
        public void start() {
            super.start();
            
            // Disposing (the authed scope closing) empties the authed HTTP cache.
            addDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(() -> {
                timber.log.Timber.tag("AuthedCacheCleaner").i("Cleaned.");
                // Runs on whichever thread disposes the controller.
                client.evictAll();
            }));
        }
    }
