/*
 * Immutable holder for one encrypted message. The header enums and the version byte describe how
 * cipherBytes was produced, and every field is assigned only in the constructor.
 */
package app.core;

import app.di.Command;
import app.di.ProtocolRevision;
import app.di.SignatureType;
import app.di.StatusCode;

public final class EncryptedRecord {
    public final SignatureType header;
    public final ProtocolRevision payload;
    public final byte version;
    public final Command keyInfo;
    public final StatusCode nonce;
    /**
     * The array reference is stored as passed, so later changes made by the caller show through
     * here.
     */
    public final byte[] cipherBytes;

    public EncryptedRecord(SignatureType header, ProtocolRevision payload, byte version, Command keyInfo, StatusCode nonce, byte[] cipherBytes) {
        this.header = header;
        this.payload = payload;
        this.version = version;
        this.keyInfo = keyInfo;
        this.nonce = nonce;
        this.cipherBytes = cipherBytes;
    }

}
