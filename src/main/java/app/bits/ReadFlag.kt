package app.bits

import app.core.ShiftRegister16

/** The register's next bit, as a flag. */
fun readFlag(register: ShiftRegister16): Boolean = register.shiftOut(1).toInt() != 0
