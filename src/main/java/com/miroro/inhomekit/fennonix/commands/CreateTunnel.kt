/*
 * Runs a signed challenge and ECDH key exchange with the box over two BLE characteristics, and
 * emits the derived shared secret through a Single. execute listens for outbound notifications and
 * then writes a signed nonce challenge. receivedNotification sorts each notification by its first
 * byte, verifies it against the box certificate and stores its half in the maps. Once both
 * challenge-response halves arrive, challengeCompletedByBox emits, and onResult, given true,
 * checks the box's signature over our nonce and sends two signed commands carrying our answer and
 * our public key. The box's key halves and a signed handshake follow, after which the secret is
 * emitted and disposeBag is disposed.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomeKeyPair
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.crypto.InHomePublicKey
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.crypto.makeSharedSecret
import com.miroro.inhomekit.crypto.toInHomePublicKey
import com.miroro.inhomekit.crypto.validateLength
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import com.uber.rxcentralble.Irrelevant
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.security.SecureRandom

// used for ECDH exchange
class CreateTunnel(
	private val bleDriver: BleDriver, private val customerPrivateKey: InHomePrivateKey, private val boxCertificate: InHomeCertificate
) {

	val LOG_TAG = "CreateTunnel"

	/**
	 * Byte 0 of a notification selects its kind: 0x08 and 0x09 carry the halves of the box's
	 * challenge response, 0x0C and 0x0D the halves of its ECDH public key, and 0x0E the final
	 * handshake.
	 */
	val OPCODE_FIRST_HALF: Byte = 0x08
	val OPCODE_SECOND_HALF: Byte = 0x09

	val OPCODE_BOX_PUBLIC_KEY_FIRST: Byte = 0x0C // 12
	val OPCODE_BOX_PUBLIC_KEY_SECOND: Byte = 0x0D // 13

	val ECDH_SESSION_ESTABLISHED: Byte = 0x0E

	/**
	 * Holds the 32 random bytes written by sendChallengeToBox. onResult verifies the stitched box
	 * signature over them, and its !! throws if it runs before a challenge was sent.
	 */
	var challengeNonceForBox: ByteArray? = null
	/**
	 * Key 0 holds the half from opcode 0x08 and key 1 the half from 0x09. A missing half is
	 * stitched in as empty bytes.
	 */
	val boxChallengeResponse: MutableMap<Int, ByteArray> = mutableMapOf()
	var boxChallengeNonce: MutableMap<Int, ByteArray> = mutableMapOf()
	/**
	 * Set by onDeviceEcdhKeyReceived. The 0x0E handshake is rejected while this is still null.
	 */
	private var ecdhPublicKey: InHomePublicKey? = null
	/**
	 * Key 0 holds the half from opcode 0x0C and key 1 the half from 0x0D.
	 */
	val fennoNixECDHPublicKey: MutableMap<Int, ByteArray> = mutableMapOf()
	val fennoNixECDHPublicKeySignature: MutableMap<Int, ByteArray> = mutableMapOf()

	/**
	 * Created with the instance. Its public half travels in the 0x0A/0x0B commands and its private
	 * half derives the secret.
	 */
	private val keypair = InHomeKeyPair()
	private val challengeCompletedByBox: PublishSubject<Boolean> = PublishSubject.create()
	private val receivedDeviceECDHPublicKey: PublishSubject<Boolean> = PublishSubject.create()

	/**
	 * Holds every subscription. After dispose, RxJava's CompositeDisposable disposes anything
	 * added later at once, so one instance carries only a single exchange.
	 */
	private val disposeBag = CompositeDisposable()

	/** The exchange's caller, which onResult's refusal ends. */
	private var emitter: SingleEmitter<InHomeSharedSecret>? = null

	/**
	 * Nothing runs until the Single is subscribed. The notification listener is set up before the
	 * challenge write, so a reply that follows the write at once still finds a subscriber.
	 */
	fun execute(): Single<InHomeSharedSecret> {
		return Single.create { emitter ->
			this.emitter = emitter

			bleDriver.notify(FennoNixChar.ECDHExchangeOutbound).subscribe({ onNotificationReceived(this, emitter, it) }, CreateTunnelFailureConsumer(this, 0)).addTo(disposeBag)

			sendChallengeToBox()
		}
	}

	/**
	 * Both subjects are subscribed at construction, so their emissions from receivedNotification
	 * are handled as soon as execute starts the exchange.
	 */
	init {
		receivedDeviceECDHPublicKey.subscribe(EmitterErrorConsumer(this, 2), CreateTunnelFailureConsumer(this, 1), {
			Timber.tag(LOG_TAG).d("Notification sub completed")
		}).addTo(disposeBag)

		challengeCompletedByBox.subscribe(CreateTunnelResultConsumer(this, 1), CreateTunnelTerminalConsumer(this, 1)).addTo(disposeBag)
	}

	/**
	 * Each write is subscribed without waiting for the one before it. The driver receives them in
	 * this order, but both may be in flight together.
	 */
	private fun fireBothCommands(firstCommand: ByteArray, secondCommand: ByteArray) {

		bleDriver.write(FennoNixChar.ECDHExchangeInbound, firstCommand).subscribe(CreateTunnelEventConsumer(this, 0), CreateTunnelErrorConsumer(this, 0)).addTo(disposeBag)

		bleDriver.write(FennoNixChar.ECDHExchangeInbound, secondCommand).subscribe(CreateTunnelEventConsumer(this, 1), CreateTunnelTerminalConsumer(this, 0)).addTo(disposeBag)
	}

	private fun receivedNotification(
		rawResponse: ByteArray, certificate: InHomeCertificate, emitter: SingleEmitter<InHomeSharedSecret>
	) {
		// Every signed branch verifies before storing. A failed check rejects the exchange and
		// returns, so no half is stored.
		if (rawResponse[0] == OPCODE_FIRST_HALF) {
			Timber.tag(LOG_TAG).d("got first half response")

			val message = rawResponse.toECDHResponseMessage()

			// to be verified
			val first50 = rawResponse.copyOfRange(0, 50)
			// The box signs bytes 0 to 49 of each challenge-response packet.
			val validate = certificate.verify(message.signature, first50)
			if (!validate) {
				rejectExchange(emitter, "ECDH Exchange: box challenge response 1 signature invalid")
				return
			}

			boxChallengeResponse[0] = message.halfSignature
			boxChallengeNonce[0] = message.halfNonce
			Timber.tag(LOG_TAG).d("verified message = $validate")

		} else if (rawResponse[0] == OPCODE_SECOND_HALF) {
			Timber.tag(LOG_TAG).d("got second half response")
			val message = rawResponse.toECDHResponseMessage()

			// to be verified
			val first50 = rawResponse.copyOfRange(0, 50)
			val validate = certificate.verify(message.signature, first50)
			if (!validate) {
				rejectExchange(emitter, "ECDH Exchange: box challenge response 2 signature invalid")
				return
			}

			boxChallengeResponse[1] = message.halfSignature
			boxChallengeNonce[1] = message.halfNonce

			Timber.tag(LOG_TAG).d("verified message = $validate")
			// Completing right after the value means only the first valid 0x09 packet drives
			// onResult's step. A PublishSubject ignores onNext once it has completed.
			challengeCompletedByBox.onNext(true)
			challengeCompletedByBox.onComplete()

		} else if (rawResponse[0] == OPCODE_BOX_PUBLIC_KEY_FIRST) {

			// to be verified
			val message = rawResponse.toECDH1ResponseMessage()
			val first66 = rawResponse.copyOfRange(0, 66)
			// Key packets are signed over bytes 0 to 65.
			val validate = certificate.verify(message.signature, first66)
			if (!validate) {
				rejectExchange(emitter, "ECDH Exchange: box ECDH public key 1 signature invalid")
				return
			}

			fennoNixECDHPublicKey[0] = message.halfPublicKey
			fennoNixECDHPublicKeySignature[0] = message.halfSignature

			Timber.tag(LOG_TAG)
				.d("got box ECDH public key 1, verified = $validate")

		} else if (rawResponse[0] == OPCODE_BOX_PUBLIC_KEY_SECOND) {

			// to be verified
			val message = rawResponse.toECDH1ResponseMessage()
			val first66 = rawResponse.copyOfRange(0, 66)
			val validate = certificate.verify(message.signature, first66)
			if (!validate) {
				rejectExchange(emitter, "ECDH Exchange: box ECDH public key 2 signature invalid")
				return
			}

			fennoNixECDHPublicKey[1] = message.halfPublicKey
			fennoNixECDHPublicKeySignature[1] = message.halfSignature

			Timber.tag(LOG_TAG).d("got box ECDH public key 2, verified = $validate")
			// This subject is never completed, unlike challengeCompletedByBox, so each valid 0x0D
			// packet emits again.
			receivedDeviceECDHPublicKey.onNext(true)

		} else if (rawResponse[0] == ECDH_SESSION_ESTABLISHED) {

			// Bytes 0 to 33 are the signed message and bytes 34 to 97 are its 64-byte signature. A
			// packet shorter than 98 bytes makes copyOfRange throw.
			val handshakeMessage = rawResponse.copyOfRange(0, 34)
			val signature = rawResponse.copyOfRange(34, 98)

			val validate = certificate.verify(signature, handshakeMessage)
			val boxKey = ecdhPublicKey
			if (!validate || boxKey == null) {
				rejectExchange(emitter, "ECDH Exchange: session handshake could not be verified")
				return
			}

			Timber.tag(LOG_TAG).d("Secure session established!")
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Secure session established!"))

			// the ECDH shared secret is emitted as an InHomeSharedSecret instance
			val privateKey = keypair.privateKey()
			val publicKey = boxKey

			// The secret comes from our private key and the box key, which was built from the
			// 0x0C/0x0D halves.
			val inHomeSharedSecret: InHomeSharedSecret = privateKey.makeSharedSecret(publicKey)
			emitter.onSuccess(inHomeSharedSecret)

			// Disposing after success ends the notification listener and both subject
			// subscriptions.
			disposeBag.dispose()

			Timber.tag(LOG_TAG).d("Got verified message : $validate")
			Timber.tag(LOG_TAG).d("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
		} else {
			// Bytes print as signed decimals, each followed by "|". For example, [0x10, 0xFF]
			// becomes "16|-1|".
			val msgBuilder = java.lang.StringBuilder()
			rawResponse.forEach {
				msgBuilder.append(it); msgBuilder.append("|")
			}
			ImplFennoNixSDK.bleLogs.accept(
				FennoNixEvent.Milestone("ECDH Exchange: Got unexpected message : $msgBuilder")
			)
			Timber.tag(LOG_TAG).d("Got unexpected message : data")
		}
	}

	/**
	 * Logs and reports the reason, fails the Single with an IllegalStateException, and then
	 * disposes every subscription, so no later notification is handled.
	 */
	private fun rejectExchange(emitter: SingleEmitter<InHomeSharedSecret>, reason: String) {
		Timber.tag(LOG_TAG).d(reason)
		ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone(reason))
		emitter.onError(IllegalStateException(reason))
		disposeBag.dispose()
	}

	/**
	 * The packet is the opcode from RequestECDHExchange, 96, a fresh 32-byte nonce, and a
	 * signature over those first 34 bytes.
	 */
	private fun sendChallengeToBox() {

		val challengeCommand = RequestECDHExchange()

		val secureRandom = SecureRandom()
		val newNonce = ByteArray(32)
		secureRandom.nextBytes(newNonce)
		challengeNonceForBox = newNonce

		// 96 is the number of bytes that follow the header: 32 nonce bytes plus a 64-byte
		// signature. The full packet is 2 + 32 + 64 = 98 bytes, which validateLength checks.
		val commandMessage = byteArrayOf(challengeCommand.operationCode.toByte(), 96.toByte()) + newNonce
		val signature = customerPrivateKey.signRaw(commandMessage)
		val payload = commandMessage + signature

		Timber.tag(LOG_TAG)
			.d("sending ${payload.size} bytes --> ${payload[0]}|${payload[1]}")

		payload.validateLength(98)
		// then we will fire the command
		bleDriver.write(
			FennoNixChar.ECDHExchangeInbound, payload
		).subscribe(CreateTunnelResultConsumer(this, 0), CreateTunnelErrorConsumer(this, 1)).addTo(disposeBag)
	}

	/** The steps of the exchange, as the kit's consumers (CreateTunnel*Consumer) call them. */
	companion object {
		/** The exchange's notification step in execute (DispatchConsumer4's last kind). */
		@JvmStatic
		fun onNotificationReceived(tunnel: CreateTunnel, emitter: SingleEmitter<InHomeSharedSecret>, it: ByteArray) { with(tunnel) {
			// Runs for each notification on ECDHExchangeOutbound, using the certificate the
			// instance was built with.
			Timber.tag(LOG_TAG).d("got response of ${it.size} length")
			receivedNotification(it, boxCertificate, emitter)
		} }

		@JvmStatic
		fun onNotificationError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
				Timber.tag(LOG_TAG).e(it)
				ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
			}
		}

		@JvmStatic
		fun onDeviceEcdhKeyReceived(tunnel: CreateTunnel, it: Boolean) {
			with(tunnel) {
			// fires once both halves of the box ECDH public key were received

			var message = fennoNixECDHPublicKey[0] ?: byteArrayOf()
			message += fennoNixECDHPublicKey[1] ?: byteArrayOf()

			ecdhPublicKey = message.toInHomePublicKey()

			var signature = fennoNixECDHPublicKeySignature[0] ?: byteArrayOf()
			signature += fennoNixECDHPublicKeySignature[1] ?: byteArrayOf()

			val publicKey = keypair.publicKey()
			// The box's signature is checked over our own public key payload, and the outcome goes
			// only to the log.
			val validate = boxCertificate.verify(signature, publicKey.toPayLoad())

			Timber.tag(LOG_TAG).d("Full signature size: ${signature.size}")
			Timber.tag(LOG_TAG).d("Full public key size: ${message.size}")

			Timber.tag(LOG_TAG)
				.d("Box ECDH public key signature verified : $validate")

		}
		}

		@JvmStatic
		fun onEcdhExchangeError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
			Timber.tag(LOG_TAG).e(it)
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
		}
		}

		@JvmStatic
		fun onResult(tunnel: CreateTunnel, it: Boolean) {
			with(tunnel) {
			// A false value leaves the exchange untouched.
			if (it) {
				// this means we got the official notification from box that it has solved our request
				Timber.tag(LOG_TAG).d("Step 1: Solution of challenge received")

				// stitch full signature together
				var fullSignature = boxChallengeResponse[0] ?: byteArrayOf()
				fullSignature += boxChallengeResponse[1] ?: byteArrayOf()

				// stitch long nonce together
				var fullNonce = boxChallengeNonce[0] ?: byteArrayOf()
				fullNonce += boxChallengeNonce[1] ?: byteArrayOf()

				// check if the box is the one that sent the solution of the challenge

				val validateChallengeResponse = boxCertificate.verify(
					fullSignature, challengeNonceForBox!!
				);
				if (validateChallengeResponse) {
					Timber.tag(LOG_TAG).d("Challenge was solved!!")

					// Our 64-byte signature over the box's nonce is the answer to its challenge.
					// It is split 32/32, as is our public key payload, and each command carries
					// one half of each.
					val respondToBoxChallenge: ByteArray =
						customerPrivateKey.signRaw(fullNonce)

					val firstHalfChallenge = respondToBoxChallenge.copyOfRange(0, 32)
					val secondHalfChallenge = respondToBoxChallenge.copyOfRange(32, 64)

					val publicKey = keypair.publicKey()

					val firstHalfOfPublicKey = publicKey.toPayLoad().copyOfRange(0, 32)
					val secondHalfOfPublicKey = publicKey.toPayLoad().copyOfRange(32, 64)

					val firstCommandOpCode = 0x0A.toByte()
					val secondCommandOpCode = 0x0B.toByte()

					// The layout is opcode, 128, 32 answer bytes and 32 key bytes. 128 is the 32 +
					// 32 + 64 bytes after the header, and with the 64-byte signature each command
					// totals 2 + 64 + 64 = 130 bytes.
					val firstPayload = byteArrayOf(firstCommandOpCode, 128.toByte()) +
						firstHalfChallenge + firstHalfOfPublicKey

					val firstCommandSignature = customerPrivateKey.signRaw(firstPayload)
					val firstCommand = firstPayload + firstCommandSignature

					val secondPayload = byteArrayOf(secondCommandOpCode, 128.toByte()) +
						secondHalfChallenge + secondHalfOfPublicKey

					val secondCommandSignature = customerPrivateKey.signRaw(secondPayload)
					val secondCommand = secondPayload + secondCommandSignature

					// make sure all lengths are accurate before firing them
					firstCommand.validateLength(130); secondCommand.validateLength(130)

					// send both commands together at the same time
					fireBothCommands(firstCommand, secondCommand)

				} else {
					// The emitter was stored by execute, so the !! holds once execute has been
					// subscribed.
					rejectExchange(emitter!!, "Failed to verify challenge code.")
				}
			}
		}
		}

		@JvmStatic
		fun onTunnelError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
			Timber.tag(LOG_TAG).e(it)
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
		}
		}

		@JvmStatic
		fun onFirstWriteComplete(tunnel: CreateTunnel, it: Irrelevant) {
			with(tunnel) {
			Timber.tag(LOG_TAG).d("sent first command")
		}
		}

		@JvmStatic
		fun onFirstCommandWriteError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
			Timber.tag(LOG_TAG).e(it)
		}
		}

		@JvmStatic
		fun onSecondWriteComplete(tunnel: CreateTunnel, it: Irrelevant) {
			with(tunnel) {
			Timber.tag(LOG_TAG).d("sent second command")

		}
		}

		@JvmStatic
		fun onSecondCommandWriteError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
			Timber.tag(LOG_TAG).e(it)
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
		}
		}

		@JvmStatic
		fun onWriteComplete(tunnel: CreateTunnel, it: Irrelevant) {
			with(tunnel) {
			val milestoneName = "Started ECDH process"
			Timber.tag(LOG_TAG).d(milestoneName)
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone(milestoneName))

		}
		}

		@JvmStatic
		fun onWriteError(tunnel: CreateTunnel, it: Throwable) {
			with(tunnel) {
			Timber.tag(LOG_TAG).e(it)
			ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
		}
		}
	}
}
