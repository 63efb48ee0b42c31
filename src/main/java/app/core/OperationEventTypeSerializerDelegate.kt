package app.core

import co.evmeto.network.server.data.Account
import kotlinx.serialization.KSerializer

// What @Serializable names for the Java OperationEventTypeSerializer: the serialization plugin can't build a Java serializer class.
@Suppress("UNCHECKED_CAST")
object OperationEventTypeSerializerDelegate : KSerializer<Account.Location.Device.DoorState> by (OperationEventTypeSerializer.INSTANCE as KSerializer<Account.Location.Device.DoorState>)
