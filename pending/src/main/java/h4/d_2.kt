package h4

import android.graphics.Bitmap
import coil.size.Size
import k4.j_2
import m4.f_2
import r4.g_2
import r4.h

/**
 * Every callback has an empty default, so an implementer overrides only the events it needs.
 */
interface d_2 : g_2.b_2 {

    /**
     * These four override g_2.b_2's callbacks. The rest are first declared here.
     */
    override fun a(request: g_2) {}

    override fun b(request: g_2, throwable: Throwable) {}

    override fun c(request: g_2) {}

    override fun d(request: g_2, metadata: h.a_2) {}

    fun e(request: g_2, output: Any) {}

    fun f(request: g_2, input: Any) {}

    fun g(request: g_2, bitmap: Bitmap) {}

    fun h(
        request: g_2,
        fetcher: m4.g_2<*>,
        options: j_2,
        result: f_2
    ) {}

    fun i(request: g_2) {}

    fun j(request: g_2, size: Size) {}

    fun k(
        request: g_2,
        fetcher: m4.g_2<*>,
        options: j_2
    ) {}

    fun l(request: g_2) {}

    fun m(
        request: g_2,
        decoder: k4.d_2,
        options: j_2,
        result: k4.b_2
    ) {}

    fun n(request: g_2) {}

    fun o(
        request: g_2,
        decoder: k4.d_2,
        options: j_2
    ) {}

    fun p(request: g_2, bitmap: Bitmap) {}

    companion object {

        /** A listener that ignores every event. */
        @JvmField val a: d_2 = b_2()
    }

    fun interface a_2 {

        /**
         * Chooses which listener receives the events for one request.
         */
        fun a(request: g_2): d_2

        companion object {

            /** Hands out the no-op listener for every request. */
            @JvmField val a: a_2 = c_2(d_2.a)
        }
    }
}
