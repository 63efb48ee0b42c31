/*
 * Builds the Room database around five tables: it creates their schema on first open, wires the
 * open helper, keeps the invalidation tracker in step with the table list, and lazily creates one
 * DAO per table group. Room calls createOpenHelper and createInvalidationTracker during
 * initialization; after that the DAO getters can be called from any thread, each returning the
 * same instance on every call. TABLES is the single list that the drop, clear and tracker paths
 * all iterate.
 */
package com.miroro.inhome.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.delivery.dao.DeliveryDao;
import app.delivery.dao.DeliveryDaoImpl;
import app.delivery.dao.DeliveryFeedbackDao;
import app.delivery.dao.FeedbackDao;
import app.delivery.dao.FulfillmentServiceDao;
import app.delivery.dao.FulfillmentServiceDao2;
import app.delivery.dao.LockDao;
import app.delivery.dao.LockDaoImpl;
import app.delivery.dao.UserProfileDao;
import app.delivery.dao.UserProfileDaoImpl;

/**
 * The database Room.databaseBuilder(context, AppDatabase.class, name) opens: the five tables the
 * hand-written DAO implementations read and write, with the columns their SQL names.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Names must match the CREATE TABLE statements below, since drop, clear and the invalidation
     * tracker all work from this list alone; a table missing here would keep its rows through
     * clearAllTables.
     */
    private static final String[] TABLES = {"Delivery", "DeliveryFeedback", "FulfillmentService", "Lock", "UserProfile"};

    /**
     * Volatile so the double-checked locking in the getters publishes a fully constructed DAO to
     * other threads.
     */
    private volatile DeliveryDao deliveryDao;
    private volatile FeedbackDao feedbackDao;
    private volatile FulfillmentServiceDao fulfillmentServiceDao;
    private volatile LockDao lockDao;
    private volatile UserProfileDao userProfileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement a no-op for a table already present;
                // backticks quote names such as order that collide with SQL keywords.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Delivery` (`id` INTEGER NOT NULL, `status` TEXT, `fulfillment_type` TEXT, `customerDeliveryInfo` TEXT, `estimatedArrivalDate` TEXT, `lastDeliveryEventDate` TEXT, `orderChangeCutoffDate` TEXT, `visitCompletedDate` TEXT, `item_count` INTEGER, `home` TEXT, `order` TEXT, `associateInfo` TEXT, `video_info` TEXT, `returnStatus` TEXT, `completionShownToUser` INTEGER, `containsAlcohol` INTEGER, `alcoholDelivered` INTEGER, `alcoholCode` TEXT, `updateTime` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryFeedback` (`deliveryId` INTEGER NOT NULL, `deliveryStatus` TEXT, `deliveryCompletedOn` TEXT, `didShowDialog` INTEGER, PRIMARY KEY(`deliveryId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FulfillmentService` (`active` INTEGER NOT NULL, `fulfillmentType` TEXT NOT NULL, `start_date` TEXT, PRIMARY KEY(`fulfillmentType`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Lock` (`id` INTEGER NOT NULL, `device_category` TEXT, `display_name` TEXT, `home_id` TEXT, `hub_id` INTEGER, `hub_status` TEXT, `is_default` INTEGER, `location` TEXT, `location_name` TEXT, `location_note` TEXT, `model` TEXT, `last_event_source` TEXT, `last_event_timestamp` TEXT, `state` TEXT, `status` TEXT, `partnership` TEXT, `troubleshootingInfo` TEXT, `error` TEXT, `batteryInfo` TEXT, `keypadCode` TEXT, `needsActivation` INTEGER, `firmwareInfo` TEXT, `bleId` TEXT, `manufacturerId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `first_name` TEXT, `homes` TEXT, `last_name` TEXT, `username` TEXT, `selectedHomeId` TEXT, `contact` TEXT, `session` TEXT, `cancellationRequest` TEXT, `paymentMethod` TEXT, `accountResolutionURL` TEXT, `alcoholVerifiedDate` TEXT, `alcoholVerified` INTEGER, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops by name from TABLES, so it removes exactly the tables listed there.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is initialized, so the tracker can set
                // up the temporary table it uses to record table changes on this open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts whatever schema the file already has, without checking it against the
                // statements above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same identity string is passed as both the identity hash and the legacy hash;
        // RoomOpenHelper compares it with the one stored in the database when opening.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, "app-database-1", "app-database-1");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no views, so the tracker watches only the names in
        // TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes run in one transaction, so a failure rolls every table back rather than
        // leaving some of them emptied.
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends, whether or not it succeeded; a full WAL checkpoint
            // writes the log back into the main file so deleted rows do not linger there, and the
            // returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
        }
    }

    @Override
    public DeliveryDao getPrimaryDao() {
        // Double-checked locking: the unlocked read skips the monitor once the DAO exists, and the
        // second check under the lock keeps two threads that both saw null from each building one.
        if (deliveryDao == null) {
            synchronized (this) {
                if (deliveryDao == null) deliveryDao = new DeliveryDaoImpl(this);
            }
        }
        return deliveryDao;
    }

    @Override
    public FeedbackDao getSecondaryDao() {
        if (feedbackDao == null) {
            synchronized (this) {
                // FeedbackDao is served by DeliveryFeedbackDao, built with this database like the
                // DAOs in the other getters.
                if (feedbackDao == null) feedbackDao = new DeliveryFeedbackDao(this);
            }
        }
        return feedbackDao;
    }

    @Override
    public FulfillmentServiceDao getTertiaryDao() {
        if (fulfillmentServiceDao == null) {
            synchronized (this) {
                if (fulfillmentServiceDao == null) fulfillmentServiceDao = new FulfillmentServiceDao2(this);
            }
        }
        return fulfillmentServiceDao;
    }

    @Override
    public LockDao getQuaternaryDao() {
        if (lockDao == null) {
            synchronized (this) {
                if (lockDao == null) lockDao = new LockDaoImpl(this);
            }
        }
        return lockDao;
    }

    @Override
    public UserProfileDao getQuinaryDao() {
        if (userProfileDao == null) {
            synchronized (this) {
                if (userProfileDao == null) userProfileDao = new UserProfileDaoImpl(this);
            }
        }
        return userProfileDao;
    }
}
