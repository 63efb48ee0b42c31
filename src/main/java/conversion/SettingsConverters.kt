package conversion

import co.evmeto.network.server.data.Account.Location.Device.TxPower

/** The lock's settings as the server's update request takes them. */
object SettingsConverters {
    /** A transmit power in dBm as the server's constant of that power; null or any other value is UNKNOWN. */
    @JvmStatic
    fun toTxPower(dbm: Int?): TxPower = when (dbm) {
        -40 -> TxPower.MINUS_40_DBM
        -20 -> TxPower.MINUS_20_DBM
        -16 -> TxPower.MINUS_16_DBM
        -12 -> TxPower.MINUS_12_DBM
        -8 -> TxPower.MINUS_8_DBM
        -4 -> TxPower.MINUS_4_DBM
        0 -> TxPower.ZERO_DBM
        2 -> TxPower.PLUS_2_DBM
        3 -> TxPower.PLUS_3_DBM
        4 -> TxPower.PLUS_4_DBM
        5 -> TxPower.PLUS_5_DBM
        6 -> TxPower.PLUS_6_DBM
        7 -> TxPower.PLUS_7_DBM
        8 -> TxPower.PLUS_8_DBM
        else -> TxPower.UNKNOWN
    }
}
