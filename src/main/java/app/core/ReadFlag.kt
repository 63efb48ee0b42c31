package app.core

/** The reader's next bit, as a flag. */
fun BitReader.readFlag(): Boolean = readBits(1).toInt() != 0
