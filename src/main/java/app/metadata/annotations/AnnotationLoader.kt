/*
 * Declares a contract for reading annotations and property constants out of Kotlin protobuf
 * metadata, with one loader per kind of declaration. Each loader returns a list of the
 * implementation's annotation type A. Property constants come back as the separate type C. Type
 * and type-parameter calls resolve names through the NameResolver they are passed, while member
 * calls take the ProtoContainer that owns the proto.
 */
package app.metadata.annotations

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer

/**
 * A and C are declared out, so a loader of narrower types can stand in where a loader of wider
 * types is expected.
 */
interface AnnotationLoader<out A : Any, out C : Any> {

    fun loadClassAnnotations(container: ProtoContainer.Class): List<A>

    fun loadTypeAnnotations(type: ProtoBuf.Type, nameResolver: NameResolver): List<A>

    fun loadTypeParameterAnnotations(typeParameter: ProtoBuf.TypeParameter, nameResolver: NameResolver): List<A>

    fun loadPropertyAnnotations(c: ProtoContainer, proto: ProtoBuf.Property): List<A>

    fun loadDelegateFieldAnnotations(c: ProtoContainer, proto: ProtoBuf.Property): List<A>

    fun loadCallableAnnotations(c: ProtoContainer, callableProto: MessageLite, kind : AnnotatedCallableKind ): List<A>

    /**
     * parameterIndex, together with the parameter's own proto, picks out one value parameter of
     * callableProto.
     */
    fun loadValueParameterAnnotations(c: ProtoContainer, callableProto: MessageLite, kind: AnnotatedCallableKind, parameterIndex: Int, proto: ProtoBuf.ValueParameter): List<A>

    fun loadExtensionReceiverAnnotations(c: ProtoContainer, callableProto: MessageLite, kind : AnnotatedCallableKind ):List<A>

    /**
     * Unlike the list-returning loaders, this result is nullable, so an absent constant is
     * reported as null.
     */
    fun loadPropertyConstant(container: ProtoContainer, property: ProtoBuf.Property, expectedType: KotlinType): C?

    fun loadEnumEntryAnnotations(container: ProtoContainer, enumEntry: ProtoBuf.EnumEntry): List<A>
}
