/*
 * Serializes an Either by delegating to one of two serializers: leftSerializer for First and
 * rightSerializer for Second. The output is just the inner value's encoding, with nothing added to
 * mark the side.
 */
package app.di

import app.core.Either
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EitherSerializer<T1 : Any, T2 : Any>(
  val leftSerializer: KSerializer<T1>,
  val rightSerializer: KSerializer<T2>,
) : KSerializer<Either<T1, T2>> {
  /**
   * The descriptor has the serial name EitherSerializer and declares no elements.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "EitherSerializer",
  ) {}

  override fun deserialize(decoder: Decoder): Either<T1, T2> {
    throw NotImplementedError()
  }

  override fun serialize(encoder: Encoder, value: Either<T1, T2>) {
    // The when checks First, then Second, and encodes value.value with the matching serializer.
    when (value) {
      is Either.First -> encoder.encodeSerializableValue(leftSerializer, value.value)
      is Either.Second -> encoder.encodeSerializableValue(rightSerializer, value.value)
    }
  }
}
