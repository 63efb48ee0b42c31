package app.mapping

import app.di.DeviceType
import app.di.PersonName2
import co.evmeto.database.data.Location
import co.evmeto.database.data.PersonName

/** A stored bolt state as the client's (the same constant names; the client's adds the moving states). */
fun Location.Device.BoltState.toClientBoltState(): DeviceType = DeviceType.valueOf(name)

/** A stored person's name as the client's. */
fun PersonName.toClientName() = PersonName2(firstName, lastName, prefixes, suffixes, additionalNames)
