/*
 * Pairs a characteristic UUID with a readable label, compared by value.
 */
package com.miroro.inhomekit.fennonix.services

import java.util.UUID

data class BluetoothChar(val uuid: UUID, val name: String)
