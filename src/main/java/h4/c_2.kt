/*
 * Factory that ignores the request and always returns the stored listener b.
 */
package h4

import coil.request.ImageRequest

class c_2(
    @JvmField val b: d_2
) : d_2.a_2 {

    override fun a(request: ImageRequest) = b
}
