package app.metadata.annotations

import kotlin.reflect.jvm.internal.impl.types.KotlinType as t_2
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as c_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as h
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer as r_2

/**
 * A is the loaded annotation type and C the property constant type. Both are out, so a loader of
 * subtypes can be used as a loader of supertypes.
 */
interface AnnotationLoader<out A : Any, out C : Any> {

    fun loadClassAnnotations(container: r_2.Class): List<A>

    /**
     * Type and type parameter annotations take a name resolver instead of a container.
     */
    fun loadTypeAnnotations(type: ProtoBuf.Type, nameResolver: c_2): List<A>

    fun loadTypeParameterAnnotations(typeParameter: ProtoBuf.TypeParameter, nameResolver: c_2): List<A>

    fun loadPropertyAnnotations(c: r_2, proto: ProtoBuf.Property): List<A>

    fun loadDelegateFieldAnnotations(c: r_2, proto: ProtoBuf.Property): List<A>

    fun loadCallableAnnotations(c: r_2, callableProto: h, kind : AnnotatedCallableKind ): List<A>

    fun loadValueParameterAnnotations(c: r_2, callableProto: h, kind: AnnotatedCallableKind, parameterIndex: Int, proto: ProtoBuf.ValueParameter): List<A>

    fun loadExtensionReceiverAnnotations(c: r_2, callableProto: h, kind : AnnotatedCallableKind ):List<A>

    /**
     * Returns null when there is no constant value for the property.
     */
    fun loadPropertyConstant(container: r_2, property: ProtoBuf.Property, expectedType: t_2): C?

    fun loadEnumEntryAnnotations(container: r_2, enumEntry: ProtoBuf.EnumEntry): List<A>
}
