package app.reflect.delegate

import fo.n_2
import qn.z_2
import ro.g_2

interface FieldDelegateProvider {

    fun provideFieldDelegate(field: n_2, descriptor: z_2): g_2<*>?

    object NullDelegateProvider : FieldDelegateProvider {

        // Never supplies a delegate, for any field.
        override fun provideFieldDelegate(field: n_2, descriptor: z_2): g_2<*>? {
            return null
        }
    }
}
