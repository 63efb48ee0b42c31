/*
 * Maps Kotlin reflection descriptors to kotlin-reflect callable objects that are all bound to one
 * declaration container. Functions, property accessors and constructors each become a
 * KFunctionImpl. A property becomes one of six property classes, chosen by whether it is a var and
 * by how many receivers it has. Every other descriptor kind yields null, and no visit method reads
 * its data argument. The file-level Suppress is what lets this code name internal kotlin-reflect
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package reflection

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/**
 * Every object this visitor creates shares this container; the class is open, so a subclass can
 * override single visits.
 */
open class ReflectionVisitor(@JvmField val container: KDeclarationContainerImpl) : DeclarationDescriptorVisitor<Any?, Any?> {
    /**
     * Package fragments give no reflection object.
     */
    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: Any?): Any? = null

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        // Each call builds a new wrapper and nothing is cached, so visiting the same descriptor
        // twice gives two distinct objects.
        return KFunctionImpl(container, descriptor)
    }

    /**
     * These descriptor kinds are all routed through visitFunctionDescriptor and become KFunctionImpl.
     */
    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Any?): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Setters take the same path as getters, so an accessor becomes a function object, never a
     * property object.
     */
    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Any?): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Constructors are also exposed as plain KFunctionImpl instances.
     */
    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Example: a var declared as a member extension has both a dispatch and an extension receiver,
     * so the count is 2 and the result is KMutableProperty2Impl; a top-level val has count 0 and
     * gives KProperty0Impl.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
        // Each receiver adds one when non-null, so the count is 0, 1 or 2.
        val receiverParameterCount = (if (descriptor.dispatchReceiverParameter == null) 0 else 1) + (if (descriptor.extensionReceiverParameter == null) 0 else 1)
        // A var takes the mutable class of matching arity is chosen, otherwise the read-only
        // one.
        return if (descriptor.isVar) {
            // Type arguments are left as Any?, so callers get untyped property objects. The count
            // is at most 2, so the else branch is not reached, but a when on an Int needs it to be
            // exhaustive.
            when (receiverParameterCount) {
                0 -> KMutableProperty0Impl<Any?>(container, descriptor)
                1 -> KMutableProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
        else {
            // This branch mirrors the mutable one with read-only classes for the same arity.
            when (receiverParameterCount) {
                0 -> KProperty0Impl<Any?>(container, descriptor)
                1 -> KProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }

    /**
     * These remaining kinds have no callable form here and return null, so callers must handle a
     * null result.
     */
    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Any?): Any? = null
    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Any?): Any? = null
    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor, data: Any?): Any? = null
    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor, data: Any?): Any? = null
    override fun visitModuleDeclaration(descriptor: ModuleDescriptor, data: Any?): Any? = null
    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptor, data: Any?): Any? = null
    /**
     * Class descriptors also return null, not a class object.
     */
    override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Any?): Any? = null
}
