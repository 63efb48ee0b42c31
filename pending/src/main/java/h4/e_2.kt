package h4

interface e_2 {
    /**
     * The only member. Implementers choose how the coil.a_2 is obtained.
     */
    fun a(): coil.a_2
}
