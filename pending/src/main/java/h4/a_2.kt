package h4

class a_2 private constructor(
    val a: List<n4.a_2>,
    val b: List<Pair<o4.b_2<out Any, *>, Class<out Any>>>,
    val c: List<Pair<m4.g_2<out Any>, Class<out Any>>>,
    val d: List<k4.d_2>
) {
    /**
     * Gives an instance whose four lists are all empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())
}
