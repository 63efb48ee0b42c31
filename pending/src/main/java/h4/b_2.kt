package h4

import android.graphics.Bitmap
import coil.size.Size
import k4.j_2
import m4.f_2
import r4.g_2
import r4.h

/**
 * Every callback has an empty body, so notifying this listener never has an effect. The shared
 * instance is d_2.a.
 */
class b_2 : d_2 {

    override fun a(request: g_2) {}

    override fun b(request: g_2, throwable: Throwable) {}

    override fun c(request: g_2) {}

    override fun d(request: g_2, metadata: h.a_2) {}

    override fun e(request: g_2, output: Any) {}

    override fun f(request: g_2, input: Any) {}

    override fun g(request: g_2, bitmap: Bitmap) {}

    /**
     * The result and input arguments are ignored like all the others.
     */
    override fun h(
        request: g_2,
        fetcher: m4.g_2<*>,
        options: j_2,
        result: f_2
    ) {
    }

    override fun i(request: g_2) {}

    override fun j(request: g_2, size: Size) {}

    override fun k(
        request: g_2,
        fetcher: m4.g_2<*>,
        options: j_2
    ) {
    }

    override fun l(request: g_2) {}

    override fun m(
        request: g_2,
        decoder: k4.d_2,
        options: j_2,
        result: k4.b_2
    ) {
    }

    override fun n(request: g_2) {}

    override fun o(
        request: g_2,
        decoder: k4.d_2,
        options: j_2
    ) {
    }

    override fun p(request: g_2, bitmap: Bitmap) {}
}
