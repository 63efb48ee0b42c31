/*
 * Holds Coil interceptors, mapper and fetcher pairs tagged with their input class, and decoders;
 * the only public constructor leaves all four lists empty.
 */
package h4

class a_2 private constructor(
    val a: List<coil.intercept.Interceptor>,
    val b: List<Pair<coil.map.Mapper<out Any, *>, Class<out Any>>>,
    val c: List<Pair<coil.fetch.Fetcher<out Any>, Class<out Any>>>,
    val d: List<coil.decode.Decoder>
) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())
}
