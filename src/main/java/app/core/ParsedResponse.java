/*
 * Immutable set of fields read from a sender-signed response, which
 * SecureSessionDecoder.decodeSigned checks one by one before passing body to its extractor. The
 * constructor takes its arguments in a different order from the field declarations. Both arrays
 * are kept as the same objects the caller passed.
 */
package app.core;

import app.di.Command;
import app.di.ProtocolRevision;
import app.di.SignatureType;
import app.di.StatusCode;

import java.util.UUID;

public final class ParsedResponse {
   public final byte[] body;
   public final Command commandType;
   public final UUID deviceUuid;
   public final ProtocolRevision protocol;
   public final byte requestId;
   public final byte[] payload;
   public final SignatureType signingType;
   public final StatusCode status;

   public ParsedResponse(SignatureType signingType, ProtocolRevision protocol, byte[] payload, byte requestId,
                         UUID deviceUuid, Command commandType, StatusCode status, byte[] body) {
      this.signingType = signingType;
      this.protocol = protocol;
      this.payload = payload;
      this.requestId = requestId;
      this.deviceUuid = deviceUuid;
      this.commandType = commandType;
      this.status = status;
      this.body = body;
   }
}
