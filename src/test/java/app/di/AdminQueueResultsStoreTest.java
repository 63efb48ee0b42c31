/*
 * Exercises the encrypted file-backed repositories and the sessions built on them without the
 * device key store. TestCipher feeds StringCipher through codec, and store opens the admin queue's
 * results repository under a fixed file and storage name, so two instances share one file. Writes
 * go through observe and land on disk asynchronously, so the tests poll for the file or the stored
 * value against a 60 s deadline. The session and tracker tests first seed the file, then check
 * that their state starts from it and that later changes are written back. The last test maps an
 * account to the client model and back, with no storage.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.core.BlockCipherHelper;
import app.core.AdminQueueHolder;
import app.core.CachedRepository;
import app.core.DeviceStateTracker;
import app.core.DeviceStateSession;
import app.core.NfcTagsHolder;
import app.core.OptionalValue;
import app.core.FileRenamer;
import app.core.Padding;
import app.core.StringCipher;
import co.evmeto.database.data.Account;
import co.evmeto.database.data.AdminQueueResults;
import co.evmeto.database.data.AdminSession;
import co.evmeto.database.data.PersonName;
import co.evmeto.database.data.NfcTags;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The local stores: the admin queue's results, written as the syncer hands them on
 * (AdminQueueMapper) and read back as it reads them (mapAdminQueueResultsList), are kept in the
 * store's file across instances; no file reads as empty, and disposing the store deletes it. The
 * NFC tags' session starts from the stored tags and stores the list's changes, and so does the
 * admin queue's result tracker with the stored results. The stored account reads as the client's
 * account and is stored back from it unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdminQueueResultsStoreTest {
  /** The SDK's key-store cipher needs hidden labels (ObfuscatedConstants): AES in its place. */
  static final class TestCipher implements BlockCipherHelper {
    /**
     * Each codec call makes a new TestCipher, but all of them hold an equal key, which is what
     * lets a reopened store decrypt the file another instance wrote.
     */
    final SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");

    /**
     * A new Cipher per call keeps concurrent calls from sharing one. With NoPadding the input must
     * be a whole number of 16-byte blocks, or doFinal throws, and that checked error is rethrown
     * unchecked.
     */
    byte[] run(int mode, byte[] src) {
      try {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, key);
        return cipher.doFinal(src);
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override public byte[] decrypt(byte[] src) { return run(Cipher.DECRYPT_MODE, src); }

    @Override public byte[] encrypt(byte[] src) { return run(Cipher.ENCRYPT_MODE, src); }
  }

  /**
   * The name is the one its repository uses, and the codec does its work on the computation
   * scheduler.
   */
  static ConfigStore codec(String name) {
    return new ConfigStore(Schedulers.computation(), new StringCipher(new TestCipher(), new Padding(new SecureRandom())), name);
  }

  /**
   * The same file name and storage name on every call make each instance open the same file on
   * disk.
   */
  static CachedRepository<AdminQueueResults> store(Application app) {
    return new CachedRepository<>(app, AdminQueueResults.Companion.serializer(),
        "co.evmeto.database.admin_queue_results.db", "AdminQueueResultsStorage", Schedulers.single(),
        new FileRenamer(Schedulers.io(), "AdminQueueResultsStorage"), codec("AdminQueueResultsStorage"));
  }

  @Test
  public void keepsAResultUntilDisposed() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    CachedRepository<AdminQueueResults> store = store(app);
    // start must run before reads; with no file yet, mapping the contents yields null.
    store.start();
    assertNull(store.map(AdminQueueResultsMapperKt.mapAdminQueueResultsList()).blockingGet());

    UUID request = UUID.fromString("5001aaaa-0000-4000-8000-000000005001");
    Record result = new Record("LVL-5001", request, "queue-item-7", Record.Status2.OK,
        new byte[] {1, (byte) 0xAB}, new Date(1_700_000_000_000L));
    // observe hands the write to the repository's scheduler, so the file appears later and the
    // loop below polls for it.
    store.observe(new AdminQueueMapper(Collections.singletonList(result)));
    long deadline = System.currentTimeMillis() + 60_000;
    while (!store.file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50);
    assertTrue(store.file.exists());

    // A second instance with a new cipher object reads only what was persisted, so this checks the
    // file rather than the first instance's memory.
    CachedRepository<AdminQueueResults> reopened = store(app);
    reopened.start();
    Collection<Record> read = reopened.map(AdminQueueResultsMapperKt.mapAdminQueueResultsList()).blockingGet();
    // Copied to a list because a Collection has no index.
    Record kept = new ArrayList<>(read).get(0);
    assertEquals(1, read.size());
    assertEquals("LVL-5001", kept.label);
    assertEquals(request, kept.uuid);
    assertEquals("queue-item-7", kept.title);
    assertEquals(Record.Status2.OK, kept.status);
    assertArrayEquals(new byte[] {1, (byte) 0xAB}, kept.payload);
    assertEquals(new Date(1_700_000_000_000L), kept.timestamp);

    // Disposing the first instance deletes the shared file.
    store.dispose();
    assertFalse(store.file.exists());
  }

  @Test
  public void nfcTagSessionStartsFromTheStoredTags() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    CachedRepository<NfcTags> tags = new CachedRepository<>(app, NfcTags.Companion.serializer(),
        "co.evmeto.database.nfc_tags.db", "NfcTagStorage", Schedulers.single(),
        new FileRenamer(Schedulers.io(), "NfcTagStorage"), codec("NfcTagStorage"));
    tags.start();
    UUID lock = UUID.fromString("5001bbbb-0000-4000-8000-000000005001");
    // One tag with one location holding one device reference whose first flag is true, so the
    // read-back can check a value nested three levels deep.
    tags.observe(new NfcTagMapper(Collections.singletonList(new NfcTag2("04A2", 1, "Front door tag",
        Collections.singletonList(new NfcTag2.LocationReference(lock,
            Collections.singletonList(new NfcTag2.DeviceReference(lock, true, false))))))));
    long deadline = System.currentTimeMillis() + 60_000;
    while (!tags.file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50);

    // The session gets its initial state only through the holder wrapping the repository, so
    // finding the stored tag below proves it was seeded from the file.
    DeviceStateSession session = new DeviceStateSession(Schedulers.single(), new NfcTagsHolder(tags));
    session.start();
    // Empty optionals are skipped until the seeded list arrives, and the timeout turns a hang into
    // a failure after 60 s.
    List<NfcTag2> seeded = session.stateObservable.filter(o -> o.isPresent()).firstOrError()
        .timeout(60, java.util.concurrent.TimeUnit.SECONDS).blockingGet().get();
    assertEquals("Front door tag", seeded.get(0).name);
    assertTrue(seeded.get(0).locations.get(0).devices.get(0).hasPendingAddCommands);

    // Pushing a new list into the relay is what the session persists back to the repository.
    session.stateRelay.accept(OptionalValue.of(Collections.singletonList(
        new NfcTag2("04B3", 2, "Garage tag", Collections.emptyList()))));
    String stored = null;
    // The first deadline may already be spent, so the write-back gets 60 s more; each pass
    // re-reads the first tag's name from the stored file contents.
    while (!"Garage tag".equals(stored) && System.currentTimeMillis() < deadline + 60_000) {
      Thread.sleep(100);
      stored = tags.map(t -> t.getNfcTags().get(0).getName()).blockingGet();
    }
    assertEquals("Garage tag", stored);
  }

  @Test
  public void resultTrackerStartsFromTheStoredResults() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    CachedRepository<AdminQueueResults> store = store(app);
    store.start();
    UUID lock = UUID.fromString("5001cccc-0000-4000-8000-000000005001");
    store.observe(new AdminQueueMapper(Collections.singletonList(new Record("LVL-5001", lock, "queue-item-9",
        Record.Status2.ERROR, new byte[] {2}, new Date(1_700_000_000_000L)))));
    long deadline = System.currentTimeMillis() + 60_000;
    while (!store.file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50);

    // Like the tag session, the tracker's initial state comes only from the holder wrapping the
    // repository.
    DeviceStateTracker tracker = new DeviceStateTracker(new AdminQueueHolder(store), Schedulers.single());
    tracker.start();
    // States are keyed by the record's label, so the stored record is found under LVL-5001 once a
    // non-empty map arrives.
    Record seeded = tracker.connectableStates.filter(m -> !m.isEmpty()).firstOrError()
        .timeout(60, java.util.concurrent.TimeUnit.SECONDS).blockingGet().get("LVL-5001");
    assertEquals("queue-item-9", seeded.title);
    assertEquals(Record.Status2.ERROR, seeded.status);

    // An empty map should empty the stored results. Starting the count at 1 makes the loop read
    // the store at least once.
    tracker.deviceStates.accept(Collections.emptyMap());
    int stored = 1;
    while (stored != 0 && System.currentTimeMillis() < deadline + 60_000) {
      Thread.sleep(100);
      stored = store.map(AdminQueueResultsMapperKt.mapAdminQueueResultsList()).blockingGet().size();
    }
    assertEquals(0, stored);
    // Disposed at the end so the tracker's subscriptions do not outlive the test.
    tracker.dispose();
  }

  @Test
  public void storedAccountRoundTripsThroughTheClientModel() {
    // Every byte array and date is distinct, so each assertion below can tell which source field
    // reached which target field.
    Account stored = new Account(UUID.fromString("5001cccc-0000-4000-8000-000000005001"), "5001", "canon",
        Account.Type.REGULAR, Account.Status.ACTIVE, new Date(1L), new Date(2L), new Date(3L),
        new PersonName("Mia", "Reyes", null, null, null), Collections.singletonList("home"), "photo",
        Collections.singletonList(new Account.Email("mia@mail.example", true)),
        Collections.singletonList(new Account.PhoneNumber("+15550001", false)),
        new Account.EncryptedBlob(new byte[] {1}, new byte[] {2}, new byte[] {3}),
        Collections.singletonList(new Account.EncryptedBlobKey(
            Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_RECOVERY_KEY, new byte[] {4}, new byte[] {5})),
        Collections.singletonList(new Account.AccountProof(7, new byte[] {6})),
        Collections.singletonList(new AdminSession(9, new byte[] {7}, new byte[] {8}, new byte[] {9})), true);
    // The client keys' nonce comes from the blob's nonce {1} and its ciphertext from the blob's
    // value {3}.
    UserProfile2 client = AccountToClientMapper.INSTANCE.invoke(stored);
    assertArrayEquals(new byte[] {1}, client.keys.nonce);
    assertArrayEquals(new byte[] {3}, client.keys.ciphertext);

    // Mapping back must rebuild the signature {2}, the key value {5} and the session's public key
    // {8}, the third of its four arguments, from the client model alone.
    Account back = new AccountToDatabase(client).invoke();
    assertEquals(stored.getUserId(), back.getUserId());
    assertEquals(Account.Type.REGULAR, back.getType());
    // The third date, 3L, is the one that maps to the fetched time.
    assertEquals(new Date(3L), back.getFetchedAt());
    assertEquals("Mia", back.getName().getFirstName());
    assertEquals("+15550001", back.getPhoneNumbers().get(0).getPhone());
    assertArrayEquals(new byte[] {1}, back.getEncryptedBlob().getNonce());
    assertArrayEquals(new byte[] {2}, back.getEncryptedBlob().getSignature());
    assertArrayEquals(new byte[] {3}, back.getEncryptedBlob().getValue());
    assertEquals(Account.EncryptedBlobKey.Name.ENCRYPTED_WITH_RECOVERY_KEY, back.getEncryptedBlobKeys().get(0).getName());
    assertArrayEquals(new byte[] {5}, back.getEncryptedBlobKeys().get(0).getValue());
    assertEquals(7, back.getAccountProofs().get(0).getId());
    assertArrayEquals(new byte[] {8}, back.getAdminSessions().get(0).getPublicKey());
    // The last constructor argument survives the round trip as the offline dirty flag.
    assertTrue(back.getOfflineDirty());
  }
}
