package h4

interface e_2 {
    /**
     * The only member. Implementers choose how the coil.ImageLoader is obtained.
     */
    fun a(): coil.ImageLoader
}
