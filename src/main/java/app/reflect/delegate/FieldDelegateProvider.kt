/*
 * Lets a caller supply a ConstantValue for a Java field, given its property descriptor, or return
 * null. The nested NullDelegateProvider always answers null, so it works as a no-op default.
 */
package app.reflect.delegate

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

interface FieldDelegateProvider {

    fun provideFieldDelegate(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?

    object NullDelegateProvider : FieldDelegateProvider {

        override fun provideFieldDelegate(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? {
            return null
        }
    }
}
