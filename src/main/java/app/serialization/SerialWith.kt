/*
 * Runtime-retained class annotation naming a KSerializer class; when omitted, it defaults to the
 * KSerializer interface itself, not a concrete serializer.
 */
package app.serialization

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SerialWith(
    val with: KClass<out KSerializer<*>> = KSerializer::class
)
