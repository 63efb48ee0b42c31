/*
 * Checks and unpacks a response frame against the request that produced it. decodeSession sends an
 * unkeyed request's frame through the plain envelope parser, and a keyed request's frame to
 * decodeEncrypted. decodeEncrypted decrypts the frame with the request's secret key and routes on
 * the signing type to decodeUnsigned or decodeSigned. Both of those check request id, command
 * type, protocol V2_0 and status in turn, then give the body bytes to the caller's
 * extractResponse. A null return means the response carried a lower request id; any other mismatch
 * throws, and checked exceptions leave undeclared through sneakyThrow.
 */
package app.core;

import app.di.Command;
import app.di.KeyType;
import app.di.ProtocolRevision;
import app.di.SignatureType;
import app.di.StatusCode;

import co.evmeto.bixby.BixbyException;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SecureSessionDecoder {
   public final AesCbcCipher keyStore;
   public final MessageCodec verifier;

   public SecureSessionDecoder(AesCbcCipher keyStore, MessageCodec verifier) {
      this.keyStore = keyStore;
      this.verifier = verifier;
   }

   /**
    * Passes only a zero-length array; one or more bytes throw IllegalStateException.
    */
   public static final void checkNotEmpty(SecureSessionDecoder decoder, byte[] data) {
      if (data.length != 0) {
         throw new IllegalStateException("Received unexpected data in the response.");
      }
   }

   public final <T> T decodeEncrypted(byte[] rawData, int expectedId, Command expectedCmd,
                                      EncryptedRequest.KeyedRequest keyedRequest,
                                      Function1<? super byte[], ? extends T> extractResponse) {
      try {
         // The context text is built before parsing so it can go into the error message.
         String context = StringDecoder.decode(-19454292625278L);
         Triple<KeyType, byte[], byte[]> envelope;
         try {
            envelope = FrameParsingKt.parseEncryptedEnvelope(rawData);
            if (envelope.getFirst() != KeyType.ENCRYPTED) {
               String message = Intrinsics.stringPlus(StringDecoder.decode(-19553076873086L), (envelope.getFirst()).name());
               throw new IllegalStateException(message);
            }
         } catch (Throwable e) {
            // A parse failure and a wrong key type both leave as one BixbyException carrying this
            // context and the cause.
            throw new BixbyException(SettingsHelper.appendErrorDetails(-19647566153598L, new StringBuilder(), context,
                    -19681925891966L, e, -19742055434110L), e);
         }
         // Decryption runs outside the inner try, so its failures are not wrapped in
         // BixbyException and reach the caller as thrown.
         byte[] plainData = this.keyStore.decrypt(envelope.getThird(), envelope.getSecond(), keyedRequest.getSecretKey());
         SignatureType signingType = this.verifier.decodeSigningType(plainData);
         Object result;
         // An unsigned payload goes to decodeUnsigned whatever kind of keyed request was sent; a
         // sender-signed payload needs a dual-id or single-id request to supply the expected UUID
         // and key.
         if (signingType == SignatureType.UNSIGNED) {
            result = this.decodeUnsigned(plainData, expectedId, expectedCmd, extractResponse);
         } else if (signingType == SignatureType.SENDER_SIGNED
                 && keyedRequest instanceof EncryptedRequest.DualIdRequest) {
            EncryptedRequest.DualIdRequest dualRequest = (EncryptedRequest.DualIdRequest) keyedRequest;
            result = this.decodeSigned(plainData, expectedId, expectedCmd, dualRequest.getSecondId(),
                    dualRequest.getSecondPayload(), extractResponse);
         } else {
            // Any other signing type, or a sender-signed payload for a keyed request of neither
            // kind, ends here.
            if (signingType != SignatureType.SENDER_SIGNED
                    || !(keyedRequest instanceof EncryptedRequest.SingleIdRequest)) {
               throw new IllegalStateException(Intrinsics.stringPlus("Unexpected signing type ", signingType));
            }
            EncryptedRequest.SingleIdRequest singleRequest = (EncryptedRequest.SingleIdRequest) keyedRequest;
            UUID requestId = singleRequest.getRequestId();
            // A single-id request without an id or payload fails here with NullPointerException
            // before any check runs.
            Intrinsics.checkNotNull(requestId);
            byte[] payload = singleRequest.getPayload();
            Intrinsics.checkNotNull(payload);
            result = this.decodeSigned(plainData, expectedId, expectedCmd, requestId, payload, extractResponse);
         }
         return (T) result;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final <T> T decodeSession(byte[] rawData, int expectedId, Command expectedCmd, EncryptedRequest request,
                                    Function1<? super byte[], ? extends T> extractResponse) {
      try {
         Object result;
         if (request instanceof EncryptedRequest.UnkeyedRequest) {
            String context = StringDecoder.decode(-19754940335998L);
            Pair<KeyType, byte[]> envelope;
            try {
               envelope = FrameParsingKt.parseUnencryptedEnvelope(rawData);
               if (envelope.getFirst() != KeyType.UNENCRYPTED) {
                  String message = Intrinsics.stringPlus(StringDecoder.decode(-19862314518398L), (envelope.getFirst()).name());
                  throw new IllegalStateException(message);
               }
            } catch (Throwable e) {
               throw new BixbyException(SettingsHelper.appendErrorDetails(-19956803798910L, new StringBuilder(), context,
                       -19991163537278L, e, -20051293079422L), e);
            }
            result = this.decodeUnsigned(envelope.getSecond(), expectedId, expectedCmd, extractResponse);
         } else {
            // Any other request subtype is rejected with its simple class name.
            if (!(request instanceof EncryptedRequest.KeyedRequest)) {
               throw new IllegalStateException(
                       Intrinsics.stringPlus("Unexpected session type: ", request.getClass().getSimpleName()));
            }
            result = this.decodeEncrypted(rawData, expectedId, expectedCmd, (EncryptedRequest.KeyedRequest) request,
                    extractResponse);
         }
         return (T) result;
      } catch (Throwable e) {
         // Every throwable, including the BixbyException and IllegalStateException above, is
         // rethrown unchanged.
         throw sneakyThrow(e);
      }
   }

   public final <T> T decodeUnsigned(byte[] bytes, int expectedId, Command expectedType,
                                     Function1<? super byte[], ? extends T> extractResponse) throws BixbyException {
      EncryptedRecord record = this.verifier.decodeUnsigned(bytes);
      // Admin responses skip the request-id check altogether.
      if (expectedType != Command.Admin) {
         byte requestId = record.version;
         // Masking turns the byte into 0 to 255, so byte -1 reads as 255. With expectedId 5, id 4
         // returns null, 5 continues and 6 throws.
         int unsignedId = requestId & 0xff;
         if (unsignedId < expectedId) {
            return null;
         }
         if (unsignedId != expectedId) {
            throw new IllegalStateException(Intrinsics.stringPlus("Unexpected request ID: ", unsignedId));
         }
      }
      Command commandType = record.keyInfo;
      if (commandType != expectedType) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected command type: ", commandType));
      }
      ProtocolRevision protocol = record.payload;
      if (protocol != ProtocolRevision.V2_0) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected protocol: ", protocol));
      }
      // A failed bolt operation that carries a body is handed to the caller
      if (expectedType != Command.BoltControllerOperateV2
              || record.nonce != StatusCode.Failure
              || record.cipherBytes.length == 0) {
         // Every other response must be Success: a bolt Failure with an empty body throws Response
         // status: Failure, as does any status other than Success or Failure.
         StatusCode status = record.nonce;
         if (status != StatusCode.Success) {
            throw new IllegalStateException(Intrinsics.stringPlus("Response status: ", status.name()));
         }
      }
      // The body bytes go to the extractor, whose result or exception is passed on.
      return extractResponse.invoke(record.cipherBytes);
   }

   public final <T> T decodeSigned(byte[] bytes, int expectedId, Command expectedType, UUID expectedDeviceUuid,
                                   byte[] signingKey, Function1<? super byte[], ? extends T> extractResponse)
           throws BixbyException {
      // signingKey is the payload taken from the request, passed to the codec along with the
      // decrypted bytes.
      ParsedResponse response = this.verifier.decodeSenderSigned(bytes, signingKey);
      byte requestId = response.requestId;
      int unsignedId = requestId & 0xff;
      // Same masking and ordering as decodeUnsigned, but no command is exempt from it.
      if (unsignedId < expectedId) {
         return null;
      }
      if (unsignedId != expectedId) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected request ID: ", unsignedId));
      }
      Command commandType = response.commandType;
      if (commandType != expectedType) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected command type: ", commandType));
      }
      // UUIDs are compared with equals, so null on both sides also matches.
      if (!Intrinsics.areEqual(response.deviceUuid, expectedDeviceUuid)) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected device UUID: ", response.deviceUuid));
      }
      ProtocolRevision protocol = response.protocol;
      if (protocol != ProtocolRevision.V2_0) {
         throw new IllegalStateException(Intrinsics.stringPlus("Unexpected protocol: ", protocol));
      }
      StatusCode status = response.status;
      // Unlike decodeUnsigned, no bolt failure is let through here.
      if (status != StatusCode.Success) {
         throw new IllegalStateException(Intrinsics.stringPlus("Response status: ", status.name()));
      }
      return extractResponse.invoke(response.body);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown as it is.
      throw (T) thrown;
   }
}
