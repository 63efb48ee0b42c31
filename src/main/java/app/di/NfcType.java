package app.di;

/**
 * Represents the types of the NFC standards.
 */
public enum NfcType {
    NFCType_A,
    NFCType_B,
    NFCType_F,
    NFCType_V
}
