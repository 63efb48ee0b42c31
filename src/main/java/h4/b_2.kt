/*
 * Implements every d_2 callback as an empty body: the four ImageRequest.Listener ones and e
 * through p. An instance therefore reacts to no event and keeps no state. d_2's companion stores
 * one instance as its shared listener, and c_2 hands that same instance out for every request.
 */
package h4

import android.graphics.Bitmap
import coil.size.Size
import coil.decode.Options
import coil.fetch.FetchResult
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * Each override repeats d_2's own empty default, and none reads its arguments, so one instance can
 * serve any number of requests at the same time.
 */
class b_2 : d_2 {

    override fun onStart(request: ImageRequest) {}

    override fun onError(request: ImageRequest, throwable: Throwable) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {}

    override fun e(request: ImageRequest, output: Any) {}

    override fun f(request: ImageRequest, input: Any) {}

    override fun g(request: ImageRequest, bitmap: Bitmap) {}

    override fun h(
        request: ImageRequest,
        fetcher: coil.fetch.Fetcher<*>,
        options: Options,
        result: FetchResult
    ) {
    }

    override fun i(request: ImageRequest) {}

    override fun j(request: ImageRequest, size: Size) {}

    override fun k(
        request: ImageRequest,
        fetcher: coil.fetch.Fetcher<*>,
        options: Options
    ) {
    }

    override fun l(request: ImageRequest) {}

    override fun m(
        request: ImageRequest,
        decoder: coil.decode.Decoder,
        options: Options,
        result: coil.decode.DecodeResult
    ) {
    }

    override fun n(request: ImageRequest) {}

    override fun o(
        request: ImageRequest,
        decoder: coil.decode.Decoder,
        options: Options
    ) {
    }

    override fun p(request: ImageRequest, bitmap: Bitmap) {}
}
