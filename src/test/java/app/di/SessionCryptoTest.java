/*
 * Exercises the lock session's message layer with real AES-CBC from AesCbcCipher and a
 * MessageCodec whose two crypto hooks are pass-through lambdas. The tests cover several paths:
 * parsing unsigned answers, encoding bolt commands and parsing their responses, and decrypting a
 * bolt answer through OperateBoltV3Parser. They also cover a key round trip, framing by
 * SecureMessenger, and reading by SecureSessionDecoder checked against request ID and command. The
 * last test runs the four-message key exchange, whose session state refuses messages out of turn.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.core.AesCbcCipher;
import app.core.ArmTouchToUnlockRequest;
import app.core.BoltOperateCallable;
import app.core.BoltOperationRequest;
import app.core.CryptoTask;
import app.core.EncryptedRequest;
import app.core.EncryptedRecord;
import app.core.KeyDerivation;
import app.core.KeyExchangeSession;
import app.core.KeyExchangeProtocol;
import app.core.KeypadAdminRequest;
import app.core.MessageCodec;
import app.core.PacketCodec;
import app.core.PacketHeader2;
import app.core.SecureMessenger;
import app.core.SecureSessionDecoder;
import app.core.ServiceContainer;
import co.evmeto.bixby.BixbyException;
import java.nio.charset.StandardCharsets;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Pair;
import javax.crypto.SecretKey;
import org.junit.Test;

/** The lock session's codec and crypto, as far as they run without the hidden names. */
public class SessionCryptoTest {
  /**
   * The first hook returns its input unchanged and the second accepts any signature, so the codec
   * tests need no real keys or signatures.
   */
  private final MessageCodec codec = new MessageCodec((data, key) -> data, (data, key, signature) -> kotlin.Unit.INSTANCE);

  @Test
  public void anUnsignedAnswerIsReadAndASignedOneIsRefusedAsUnsigned() throws Exception {
    // Trace: byte 0 = 0 marks unsigned, 1 maps to V2_0, 7 lands in version, 22 maps to
    // BoltControllerOperateV2, 0 is Success, and the remaining {4, 5} become cipherBytes.
    EncryptedRecord answer = codec.decodeUnsigned(new byte[] {0, 1, 7, 22, 0, 4, 5});
    assertEquals(ProtocolRevision.V2_0, answer.payload);
    assertEquals(7, answer.version);
    assertEquals(Command.BoltControllerOperateV2, answer.keyInfo);
    assertEquals(StatusCode.Success, answer.nonce);
    assertArrayEquals(new byte[] {4, 5}, answer.cipherBytes);

    // A leading 1 marks a signed message, which decodeUnsigned refuses; 9 is not a known signing
    // type.
    assertThrows(BixbyException.class, () -> codec.decodeUnsigned(new byte[] {1, 1, 7, 22, 0}));
    assertThrows(BixbyException.class, () -> codec.decodeSigningType(new byte[] {9}));
  }

  @Test
  public void theBoltCommandIsWrittenAndItsAnswerReadButAnUnknownBoltStateIsRefused() throws Exception {
    // The action code comes first, then the source: Lock is 1 and BLE is 2.
    assertArrayEquals(new byte[] {1, 2}, PacketCodec.INSTANCE.encodeHeader(LockAction.Lock, LockSource2.BLE));

    // A V3 operation response is 27 bytes; only bytes 0, 1, 2 and 22 are set, and the rest stay
    // zero.
    byte[] frame = new byte[27];
    frame[0] = 1; // Locked
    frame[1] = 4; // AlreadyThere
    frame[2] = 9; // the session's first value
    frame[22] = 3; // length
    PacketHeader2 answer = PacketCodec.INSTANCE.parseOperationResponseV3(frame);
    assertEquals(LockState2.Locked, answer.kind);
    assertEquals(ResultCode.AlreadyThere, answer.version);
    assertEquals(9, answer.extra.value);
    assertEquals(3, answer.length);

    // 9 is no known bolt state, so parsing throws instead of mapping to a default.
    frame[0] = 9;
    assertThrows(BixbyException.class, () -> PacketCodec.INSTANCE.parseOperationResponseV3(frame));
  }

  @Test
  public void theLocksBoltAnswerGivesItsStateAndResultWithAnUnsignedSequenceAndTimeForTheSessionsUser() throws Exception {
    SecureRandom random = new SecureRandom();
    AesCbcCipher cipher = new AesCbcCipher(random);
    SecretKey key = new KeyDerivation(random).createAesKey(new byte[16]);
    UUID userId = UUID.randomUUID();
    EncryptedRequest.DualIdRequest user = new EncryptedRequest.DualIdRequest(ShortVersion.V2_7, userId, new byte[0], UUID.randomUUID(), new byte[0], key);
    // Unsigned, protocol, request ID, command, status; then the answer: Locked, AlreadyThere, the
    // session's values, the sequence (-1), the time (-1) and the nonce.
    byte[] plain = new byte[5 + 27];
    // Byte 1 is the protocol, byte 2 the request ID 8 that invoke expects, byte 3 the command, and
    // byte 4 (zero) the status; the answer starts at byte 5.
    plain[1] = 1;
    plain[2] = 8;
    plain[3] = Command.BoltControllerOperateV3.code;
    plain[5] = 1;
    plain[6] = 4;
    // Bytes 25 to 30 hold a 2-byte sequence and a 4-byte time, and both are read unsigned: 0xFFFF
    // gives 65535, and 0xFFFFFFFF seconds gives 4294967295000 ms.
    Arrays.fill(plain, 25, 31, (byte) -1);
    plain[31] = 7;
    // encodePair packs the IV and ciphertext into the wire form that the parser takes.
    AesCbcCipher.EncryptedData answer = cipher.encrypt(plain, key);
    OperateBoltResponse response = new OperateBoltV3Parser(new SecureSessionDecoder(cipher, codec))
        .invoke(8, codec.encodePair(answer.iv, answer.cipherText), user);
    // The response enums name the same codes differently: state byte 1 becomes EXTENDED and result
    // byte 4 becomes ALREADY_THERE.
    assertEquals(DeviceType.EXTENDED, response.boltState);
    assertEquals(DeviceBinding.ALREADY_THERE, response.result);
    assertEquals(Byte.valueOf((byte) 7), response.nonce);
    assertEquals(Integer.valueOf(65535), response.sequenceId);
    assertEquals(new java.util.Date(4294967295000L), response.timestamp);
    // The UUID is taken from the session's user, not from the frame.
    assertEquals(userId, response.uuid);
    assertNull(response.errorType);
  }

  @Test
  public void theSessionCipherRoundTripsButTheKeyExchangeStopsAtTheHiddenCurveName() {
    SecureRandom random = new SecureRandom();
    AesCbcCipher cipher = new AesCbcCipher(random);
    KeyDerivation derivation = new KeyDerivation(random);
    // The raw key bytes feed both createAesKey for encryption and AesCbcDecryptor, so a match
    // shows that both paths build the same key.
    byte[] keyBytes = derivation.deriveKey(new byte[32], "salt".getBytes(StandardCharsets.UTF_8), new byte[0]).getEncoded();
    byte[] plain = "unlock".getBytes(StandardCharsets.UTF_8);
    AesCbcCipher.EncryptedData sealed = cipher.encrypt(plain, derivation.createAesKey(keyBytes));
    assertArrayEquals(plain, new AesCbcDecryptor(new ServiceContainer(cipher, derivation)).invoke(keyBytes, sealed.iv, sealed.cipherText));

    // EcKeyManager's curve name (Constants.CONSTANT_C) is a hidden string: no curve has that name.
    Throwable error = assertThrows(Throwable.class, () -> new GenerateEcKeyPairLambda(new EcKeyManager(random)).invoke());
    // Either error is accepted because a class whose static initializer failed throws
    // ExceptionInInitializerError on first use and NoClassDefFoundError afterwards in the same
    // JVM, so the type depends on test order.
    assertTrue(error instanceof ExceptionInInitializerError || error instanceof NoClassDefFoundError);
  }

  @Test
  public void aCommandIsFramedInItsSessionAndTheLocksAnswerIsReadByRequestIdAndCommand() throws Exception {
    SecureRandom random = new SecureRandom();
    AesCbcCipher cipher = new AesCbcCipher(random);
    SecureMessenger messenger = new SecureMessenger(cipher, Schedulers.trampoline(), Schedulers.trampoline(), codec);
    SecureSessionDecoder decoder = new SecureSessionDecoder(cipher, codec);

    // Before the key exchange: plain tag, unsigned, protocol, request ID, command, payload.
    EncryptedRequest plain = new EncryptedRequest.UnkeyedRequest(ShortVersion.V2_7);
    // Bytes: 4 is the plain tag, 0 unsigned, 1 protocol, 5 the request ID, 70 the GetNonce code,
    // and 9 the payload.
    assertArrayEquals(new byte[] {4, 0, 1, 5, 70, 9}, messenger.encrypt(Command.GetNonce, plain, 5, new byte[] {9}));
    // The answer adds status 0 after the header; the identity body function returns what is left,
    // {1, 2}.
    byte[] nonce = decoder.decodeSession(new byte[] {4, 0, 1, 5, 70, 0, 1, 2}, 5, Command.GetNonce, plain, body -> body);
    assertArrayEquals(new byte[] {1, 2}, nonce);

    // A user session encrypts with its key; the lock answers under the same key.
    SecretKey key = new KeyDerivation(random).createAesKey(new byte[16]);
    EncryptedRequest.DualIdRequest user = new EncryptedRequest.DualIdRequest(ShortVersion.V2_7, UUID.randomUUID(), new byte[0], UUID.randomUUID(), new byte[0], key);
    byte[] frame = messenger.encrypt(Command.TouchArmForUnlock, user, 6, new byte[0]);
    // Tag 3 marks an encrypted frame. Bytes 1 to 16 are the IV, one AES block, and the rest is
    // ciphertext.
    assertEquals(3, frame[0]);
    // The decrypted header is unsigned 0, protocol 1, request ID 6 and command 43, followed by the
    // empty payload.
    assertArrayEquals(new byte[] {0, 1, 6, 43}, cipher.decrypt(Arrays.copyOfRange(frame, 17, frame.length), Arrays.copyOfRange(frame, 1, 17), key));
    // The lock's answer repeats that header and adds status 0.
    AesCbcCipher.EncryptedData answer = cipher.encrypt(new byte[] {0, 1, 6, 43, 0}, key);
    byte[] reply = codec.encodePair(answer.iv, answer.cipherText);
    assertEquals(Boolean.TRUE, new ArmTouchUnlockParser(decoder).invoke(6, reply, user).armed);
    // An answer to an earlier request is skipped; one to another command, or a later ID, is refused.
    assertNull(decoder.decodeSession(reply, 7, Command.TouchArmForUnlock, user, body -> body));
    assertThrows(IllegalStateException.class, () -> decoder.decodeSession(reply, 6, Command.GetNonce, user, body -> body));
    // Expecting 5 while the reply carries 6 means the reply is for a later request, which throws.
    assertThrows(IllegalStateException.class, () -> decoder.decodeSession(reply, 5, Command.TouchArmForUnlock, user, body -> body));

    // Lock: signed by the user (the signature over the rest fills the first bytes), then encrypted.
    byte[] lock = new BoltOperateCallable(messenger, user, 7, new BoltOperationRequest(LockCommand.LOCK, LockSource.BLE)).call();
    // Frame layout: the signed marker and protocol {1, 1}, a 64-byte signature, request ID 7, two
    // 16-byte fields, then the command code with the action and source bytes from encodeHeader.
    // That totals 102 bytes.
    byte[] signed = cipher.decrypt(Arrays.copyOfRange(lock, 17, lock.length), Arrays.copyOfRange(lock, 1, 17), key);
    assertArrayEquals(new byte[] {1, 1}, Arrays.copyOf(signed, 2));
    assertEquals(2 + 64 + 1 + 16 + 16 + 3, signed.length);
    assertEquals(7, signed[2 + 64]);
    assertArrayEquals(new byte[] {Command.BoltControllerOperateV3.code, 1, 2}, Arrays.copyOfRange(signed, signed.length - 3, signed.length));
    // Touch-to-unlock armed for 30 s: signed like the lock command, the seconds little-endian.
    byte[] arm = (byte[]) new ArmTouchToUnlockFormatter(messenger).invoke(new ArmTouchToUnlockRequest(30), 8, user).blockingGet();
    byte[] armed = cipher.decrypt(Arrays.copyOfRange(arm, 17, arm.length), Arrays.copyOfRange(arm, 1, 17), key);
    // After the same 99-byte prefix come the command code and 30 as a 4-byte little-endian int:
    // 30, 0, 0, 0.
    assertArrayEquals(new byte[] {Command.TouchArmForUnlock.code, 30, 0, 0, 0}, Arrays.copyOfRange(armed, 2 + 64 + 1 + 16 + 16, armed.length));

    // A keypad admin command in an admin session; the lock relays the keypad's own unsigned answer.
    EncryptedRequest.SingleIdRequest admin = new EncryptedRequest.SingleIdRequest(ShortVersion.V2_7, UUID.randomUUID(), new byte[0], key);
    byte[] keypad = new CryptoTask(messenger, admin, new KeypadAdminRequest(true, 0, new byte[] {4, 2}), 1).call();
    // The keypad payload is encrypted exactly as given, with no session header added in front.
    assertArrayEquals(new byte[] {4, 2}, cipher.decrypt(Arrays.copyOfRange(keypad, 17, keypad.length), Arrays.copyOfRange(keypad, 1, 17), key));
    byte a = Command.Admin.code;
    // The outer header (unsigned, protocol, ID 0, Admin, Success) wraps the keypad's own frame,
    // which carries the request ID 9 that invoke expects and status 0.
    AesCbcCipher.EncryptedData relayed = cipher.encrypt(new byte[] {0, 1, 0, a, 0, 0, 1, 9, a, 0}, key);
    assertTrue(new KeypadAdminParser(decoder).invoke(9, codec.encodePair(relayed.iv, relayed.cipherText), admin).getSuccess());
  }

  @Test
  public void theUserKeyExchangeRunsM1ToM4InOrderAndRefusesAMessageOutOfTurn() throws Exception {
    byte[] ourPublic = new byte[33];
    Arrays.fill(ourPublic, (byte) 2);
    byte[] lockPublic = new byte[33];
    Arrays.fill(lockPublic, (byte) 5);
    UUID lockId = UUID.randomUUID();
    // The verify lambda compares keys by reference, so the lookup must return this same array for
    // the signature to pass.
    byte[] lockKey = {9};
    // Stand-in primitives: the secret is the lock's ephemeral key, a signature the signed data's first 64 bytes.
    KeyExchangeProtocol protocol = new KeyExchangeProtocol(() -> new Pair<>(new byte[32], ourPublic),
        (ours, theirs) -> theirs, (secret, a, b) -> secret, (data, key) -> Arrays.copyOf(data, 64),
        (data, key, signature) -> {
          if (!Arrays.equals(signature, Arrays.copyOf(data, 64)) || key != lockKey) throw new IllegalStateException("bad signature");
          return kotlin.Unit.INSTANCE;
        },
        (key, salt, data) -> data, (key, salt, data) -> data);
    AtomicReference<Object[]> done = new AtomicReference<>();
    KeyExchangeSession exchange = new KeyExchangeSession(UUID.randomUUID(), new byte[32],
        (id, key, session) -> { done.set(new Object[] {id, key, session}); return kotlin.Unit.INSTANCE; }, id -> lockKey);

    // M1 is a three-byte header ending in message number 1, then the 33-byte public key: 3 + 33 =
    // 36, and byte 3 is the key's fill value 2.
    byte[] m1 = protocol.processMessage(exchange, null).getFirst();
    assertEquals(36, m1.length);
    assertArrayEquals(new byte[] {1, 1, 1, 2}, Arrays.copyOf(m1, 4));

    // M2: the lock's signature over both ephemeral keys and its UUID, the UUID, then its ephemeral key.
    java.nio.ByteBuffer signed = java.nio.ByteBuffer.allocate(82).put(ourPublic).put(lockPublic).putLong(lockId.getMostSignificantBits()).putLong(lockId.getLeastSignificantBits());
    // 80 is the 64-byte signature plus the 16-byte UUID.
    java.nio.ByteBuffer m2 = java.nio.ByteBuffer.allocate(3 + 80 + 33).put(new byte[] {1, 1, 2}).put(Arrays.copyOf(signed.array(), 64))
        .putLong(lockId.getMostSignificantBits()).putLong(lockId.getLeastSignificantBits()).put(lockPublic);
    // Processing M2 checks the lock's signature through the key lookup and returns M3: header {1,
    // 1, 3} plus 80 bytes.
    byte[] m3 = protocol.processMessage(exchange, m2.array()).getFirst();
    assertArrayEquals(new byte[] {1, 1, 3}, Arrays.copyOf(m3, 3));
    assertEquals(3 + 80, m3.length);

    // M4 completes the exchange and triggers the session callback.
    assertEquals(ProgressState.Complete, protocol.processMessage(exchange, new byte[] {1, 1, 4, 0}).getSecond());
    assertEquals(lockId, done.get()[0]);
    // The agreement lambda returns the lock's key and the derivation returns its secret, so the
    // session equals lockPublic.
    assertArrayEquals(lockPublic, (byte[]) done.get()[2]);
    // A repeated M4, or an M4 before M1, is refused.
    assertThrows(BixbyException.class, () -> protocol.processMessage(exchange, new byte[] {1, 1, 4, 0}));
    KeyExchangeSession fresh = new KeyExchangeSession(UUID.randomUUID(), new byte[32], (id, key, session) -> kotlin.Unit.INSTANCE, id -> lockKey);
    // A fresh session that has not sent M1 refuses M4 as out of turn.
    assertThrows(BixbyException.class, () -> protocol.processMessage(fresh, new byte[] {1, 1, 4, 0}));
  }
}
