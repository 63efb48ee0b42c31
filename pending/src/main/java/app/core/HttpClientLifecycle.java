package app.core;

/**
 * Holds the HTTP client. onStart registers one action-backed disposable with this controller.
 */
public final class HttpClientLifecycle extends DisposableController {
        public final okhttp3.a_2 client;

        public HttpClientLifecycle(okhttp3.a_2 client) {
            this.client = client;
        }

        @Override
        public void onStart() {
            super.onStart();
            
            removeMatching(io.reactivex.rxjava3.disposables.b_2.c(new ActionRunner2(this, 3)));
        }
    }
