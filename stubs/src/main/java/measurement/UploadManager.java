// Stand-in for the analytics measurement engine's upload scheduler (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): the rows of the upload under
// way, the upload times it keeps, its store, network check and clock. It sends nothing: there is no
// measurement service here, so scheduling and uploading only note it in the device log.
package measurement;

import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import com.google.android.gms.common.util.DefaultClock;

import java.util.List;

public class UploadManager extends WorkerComponent {
    public final MeasurementService service;
    public final EventStore store;
    public final NetworkMonitor network;
    public final Preferences preferences;
    public List pendingRowIds;
    public List skippableRowIds;
    public long scheduledUploadTime = -1L;
    public long uploadDisabledTime;
    public boolean uploading;

    public UploadManager(MeasurementService service, EventStore store, NetworkMonitor network, SharedPreferences preferences) {
        this.service = service;
        this.store = store;
        this.network = network;
        this.preferences = new Preferences(preferences);
    }

    /** The upload times kept across runs. */
    public static class Preferences {
        public final LongPreference lastSuccessfulUpload;
        public final LongPreference lastFailedUpload;
        public final LongPreference lastThrottledUpload;

        Preferences(SharedPreferences preferences) {
            lastSuccessfulUpload = new LongPreference(preferences, "last_upload");
            lastFailedUpload = new LongPreference(preferences, "last_failed_upload");
            lastThrottledUpload = new LongPreference(preferences, "last_throttled_upload");
        }
    }

    public static void requireInitialized(WorkerComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }

    public WorkerComponent getScheduler() {
        return this;
    }

    public void verifyInitialized() {
        checkInitialized();
    }

    public Object getClock() {
        return DefaultClock.getInstance();
    }

    public LogHolder.Log getLogger() {
        return service.getLogger();
    }

    public boolean hasPendingUploads() {
        return DatabaseUtils.queryNumEntries(store.getDatabase(), "queue") > 0;
    }

    public void rescheduleUpload() {
        getLogger().verbose.log("Upload not scheduled: no measurement service");
    }

    public void uploadData() {
        getLogger().verbose.log("Nothing uploaded: no measurement service");
    }

    public void completeUpload() {
        pendingRowIds = null;
    }
}
