/*
 * Command with opcode 7 on ECDHExchangeOutbound; it takes no constructor data and keeps
 * CommandSpec's own payload().
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class RequestECDHExchange : CommandSpec {
    override val characteristicsUUID: FennoNixChar.ECDHExchangeOutbound
        get() = FennoNixChar.ECDHExchangeOutbound
    override val operationCode: UByte
        get() = 7u
}
