/*
 * Runtime-retained class annotation carrying one string value, readable through reflection on the
 * annotated class.
 */
package app.serialization

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SerialId(val value: String)
