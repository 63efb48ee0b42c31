package app.di

object FlagEnabler : Function1<zp.d_2, Unit> {

    /**
     * Changes only b and c. Every other builder field keeps its value.
     */
    override fun invoke(builder: zp.d_2) {
        builder.b = true
        builder.c = true
    }

}
