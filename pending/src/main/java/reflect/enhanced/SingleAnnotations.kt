package reflect.enhanced

// Reports only the marker descriptor for the given name; iteration yields nothing.
class SingleAnnotations(val fqName: mo.c_2) : rn.e_2 {
    override fun i(fqName: mo.c_2): rn.c_2? =
        when (fqName) {
            this.fqName -> EnhancedTypeDescriptor
            else -> null
        }
    /**
     * Reports non-empty even though iteration yields nothing, so emptiness checks still see the
     * marker.
     */
    override fun isEmpty() = false
    override fun iterator(): Iterator<rn.c_2> = emptyList<rn.c_2>().iterator()
}
