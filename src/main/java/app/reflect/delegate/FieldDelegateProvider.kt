package app.reflect.delegate

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as n_2
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as z_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as g_2

interface FieldDelegateProvider {

    fun provideFieldDelegate(field: n_2, descriptor: z_2): g_2<*>?

    object NullDelegateProvider : FieldDelegateProvider {

        // Never supplies a delegate, for any field.
        override fun provideFieldDelegate(field: n_2, descriptor: z_2): g_2<*>? {
            return null
        }
    }
}
