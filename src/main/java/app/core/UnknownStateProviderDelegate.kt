package app.core

import app.di.LockModel
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java UnknownStateProvider: the serialization plugin can't build a Java serializer class.
object UnknownStateProviderDelegate : KSerializer<LockModel> by UnknownStateProvider.DEFAULT
