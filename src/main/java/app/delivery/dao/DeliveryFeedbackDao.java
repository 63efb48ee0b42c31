/*
 * Reads and writes DeliveryFeedback rows in a Room database, turning each row into a
 * DeliveryFeedback object and back. All methods share one RoomDatabase, one insertion adapter, two
 * reusable delete statements and one set of type converters that map delivery status and
 * completion time to and from strings. Reads either return a Flow that re-runs its query whenever
 * the DeliveryFeedback table changes, or run once inside a suspending call. Writes run inside a
 * transaction, either through Room's coroutine path or blocking on the caller's thread. The
 * blocking methods reject calls made from inside a suspending transaction.
 */
package app.delivery.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.miroro.inhome.data.DatabaseTypeConverters;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.rating.DeliveryFeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import org.threeten.bp.ZonedDateTime;

public final class DeliveryFeedbackDao implements FeedbackDao {
   /**
    * Every statement, query and transaction in this class goes through this database.
    */
   public final RoomDatabase __db;
   /**
    * Builds and binds the INSERT OR REPLACE statement that replaceAll and insertAll use.
    */
   public final EntityInsertionAdapter<DeliveryFeedback> __insertionAdapterOfDeliveryFeedback;
   /**
    * The binder and every reader use these converters, and each DAO instance makes its own.
    */
   public final DatabaseTypeConverters __typeConverters = new DatabaseTypeConverters();

   public DeliveryFeedbackDao(RoomDatabase __db) {
      this.__db = __db;
      // The column order in the query fixes the bind indices: 1 deliveryId, 2 deliveryStatus, 3
      // deliveryCompletedOn, 4 didShowDialog.
      this.__insertionAdapterOfDeliveryFeedback = new EntityInsertionAdapter<DeliveryFeedback>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes with a uniqueness constraint is replaced rather
            // than making the insert fail.
            return "INSERT OR REPLACE INTO `DeliveryFeedback` (`deliveryId`,`deliveryStatus`,`deliveryCompletedOn`,`didShowDialog`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, DeliveryFeedback value) {
            // deliveryId is a plain int here, so it is always bound as a number and never as NULL.
            stmt.bindLong(1, (long)value.getDeliveryId());
            // A null string from the converter is bound as SQL NULL rather than as text.
            String _tmp = DeliveryFeedbackDao.this.__typeConverters.deliveryStatusToString(value.getDeliveryStatus());
            if (_tmp == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, _tmp);
            }

            String _tmp_1 = DeliveryFeedbackDao.this.__typeConverters.zonedDateTimeToString(value.getDeliveryCompletedOn());
            if (_tmp_1 == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp_1);
            }

            // The nullable Boolean is stored in three states: true as 1, false as 0 and null as
            // SQL NULL. The readers map these back the same way.
            Integer _tmp_2;
            if (value.getDidShowDialog() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = value.getDidShowDialog() ? 1 : 0;
            }

            if (_tmp_2 == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, (long)_tmp_2);
            }

         }
      };
      final AtomicBoolean _gtInTransactionTotal = new AtomicBoolean(false);
      final AtomicBoolean _gcQueryWithUnboundArgs = new AtomicBoolean(false);
      // A shared statement is compiled once and reused, so each user must acquire it and later
      // release it.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM DeliveryFeedback";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // deleteFeedback binds the single parameter.
            String _query = "DELETE FROM DeliveryFeedback where deliveryId = ?";
            return _query;
         }
      };
   }

   /**
    * Reusable DELETE of every row, used by deleteAllFeedback.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Reusable DELETE for one deliveryId, used by deleteFeedback.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteById;

   /**
    * Emits the rows whose deliveryId matches, and emits again each time the DeliveryFeedback table
    * is invalidated. The statement is bound once here and reused for every re-run.
    */
   @Override
   public Flow<List<DeliveryFeedback>> observeFeedbackByDelivery(final int deliveryId) {
      final String _sql = "SELECT * FROM DeliveryFeedback where deliveryId =? ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)deliveryId);
      // false means the query does not run in a transaction. The table-name array tells Room which
      // table's changes re-trigger the callable.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"DeliveryFeedback"}, new Callable<List<DeliveryFeedback>>() {
         @Override
         public List<DeliveryFeedback> call() throws Exception {
            // Each emission opens a new cursor and closes it in finally, even when a converter
            // throws.
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns are found by name, so the column order of SELECT * does not matter, but a
               // missing column throws.
               int _cursorIndexOfDeliveryId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryId");
               int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
               int _cursorIndexOfDeliveryCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCompletedOn");
               int _cursorIndexOfDidShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "didShowDialog");
               // getCount only sizes the list. An empty result gives an empty list, not null.
               List<DeliveryFeedback> _result = new ArrayList<DeliveryFeedback>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final DeliveryFeedback _item;
                  final int _tmpDeliveryId = _cursor.getInt(_cursorIndexOfDeliveryId);
                  final DeliveryStatus _tmpDeliveryStatus;
                  final String _tmp;
                  // The NULL check comes first so the converter receives Java null for SQL NULL.
                  if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfDeliveryStatus);
                  }
                  _tmpDeliveryStatus = __typeConverters.deliveryStatusFromString(_tmp);
                  final ZonedDateTime _tmpDeliveryCompletedOn;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeliveryCompletedOn)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryCompletedOn);
                  }
                  _tmpDeliveryCompletedOn = __typeConverters.zonedDateTimeFromString(_tmp_1);
                  final Boolean _tmpDidShowDialog;
                  final Integer _tmp_2;
                  // Any nonzero integer reads as true: 0 gives false, 1 or 5 give true, and NULL
                  // gives null.
                  if (_cursor.isNull(_cursorIndexOfDidShowDialog)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfDidShowDialog);
                  }
                  if (_tmp_2 == null) {
                     _tmpDidShowDialog = null;
                  } else {
                     _tmpDidShowDialog = _tmp_2 != 0;
                  }
                  // The argument order must match the DeliveryFeedback constructor: id, status,
                  // completion time, dialog flag.
                  _item = new DeliveryFeedback(_tmpDeliveryId,_tmpDeliveryStatus,_tmpDeliveryCompletedOn,_tmpDidShowDialog);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The statement is released only when the callable is finalized, because the flow may
         // re-run the query at any time until then.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow<List<DeliveryFeedback>> observeAllFeedback() {
      // Uses the same row mapping as observeFeedbackByDelivery but with no filter, so every row is
      // emitted on each change.
      final String _sql = "SELECT * FROM DeliveryFeedback";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"DeliveryFeedback"}, new Callable<List<DeliveryFeedback>>() {
         @Override
         public List<DeliveryFeedback> call() throws Exception {
            // Each emission reads the whole table into a fresh list.
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               int _cursorIndexOfDeliveryId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryId");
               int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
               int _cursorIndexOfDeliveryCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCompletedOn");
               int _cursorIndexOfDidShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "didShowDialog");
               List<DeliveryFeedback> _result = new ArrayList<DeliveryFeedback>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final DeliveryFeedback _item;
                  final int _tmpDeliveryId = _cursor.getInt(_cursorIndexOfDeliveryId);
                  final DeliveryStatus _tmpDeliveryStatus;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfDeliveryStatus);
                  }
                  _tmpDeliveryStatus = __typeConverters.deliveryStatusFromString(_tmp);
                  final ZonedDateTime _tmpDeliveryCompletedOn;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeliveryCompletedOn)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryCompletedOn);
                  }
                  _tmpDeliveryCompletedOn = __typeConverters.zonedDateTimeFromString(_tmp_1);
                  final Boolean _tmpDidShowDialog;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfDidShowDialog)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfDidShowDialog);
                  }
                  if (_tmp_2 == null) {
                     _tmpDidShowDialog = null;
                  } else {
                     _tmpDidShowDialog = _tmp_2 != 0;
                  }
                  _item = new DeliveryFeedback(_tmpDeliveryId,_tmpDeliveryStatus,_tmpDeliveryCompletedOn,_tmpDidShowDialog);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            // The statement is held until finalization because each change re-runs this same
            // statement.
            _statement.release();
         }
      });
   }

   /**
    * Suspends and returns the row with this deliveryId, or null when no row has it.
    */
   @Override
   public Object getFeedback(final int deliveryId, Continuation<? super DeliveryFeedback> $completion) {
      final String _sql = "SELECT * FROM DeliveryFeedback WHERE deliveryId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)deliveryId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeliveryFeedback>() {
         @Override
         public DeliveryFeedback call() throws Exception {
            Cursor _cursor = DBUtil.query(DeliveryFeedbackDao.this.__db, _statement, false, null);
            DeliveryFeedback _found;
            try {
               int _cursorIndexOfDeliveryId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryId");
               int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
               int _cursorIndexOfDeliveryCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCompletedOn");
               int _cursorIndexOfDidShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "didShowDialog");
               // _result stays null when the cursor is empty, and that null is what the caller
               // receives.
               DeliveryFeedback _result = null;
               // Only the first row is read. If several rows matched, the rest are ignored.
               if (_cursor.moveToFirst()) {
                  final int _tmpDeliveryId = _cursor.getInt(_cursorIndexOfDeliveryId);
                  final DeliveryStatus _tmpDeliveryStatus;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfDeliveryStatus);
                  }
                  _tmpDeliveryStatus = DeliveryFeedbackDao.this.__typeConverters.deliveryStatusFromString(_tmp);
                  final ZonedDateTime _tmpDeliveryCompletedOn;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeliveryCompletedOn)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryCompletedOn);
                  }
                  _tmpDeliveryCompletedOn = DeliveryFeedbackDao.this.__typeConverters.zonedDateTimeFromString(_tmp_1);
                  final Boolean _tmpDidShowDialog;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfDidShowDialog)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfDidShowDialog);
                  }
                  if (_tmp_2 == null) {
                     _tmpDidShowDialog = null;
                  } else {
                     _tmpDidShowDialog = _tmp_2 != 0;
                  }
                  _result = new DeliveryFeedback(_tmpDeliveryId,_tmpDeliveryStatus,_tmpDeliveryCompletedOn,_tmpDidShowDialog);
               }
               // _found is set inside try so the finally block can close the cursor and free the
               // statement before the value is returned.
               _found = _result;
            } finally {
               _cursor.close();
               // This is a one-shot query, so the statement goes back to Room's pool right after
               // the read, unlike the flow readers, which keep it.
               _statement.release();
            }

            return _found;
         }
      }, $completion);
   }

   /**
    * Inserts or replaces every given row in one transaction, so either all of them land or none
    * do. Rows not in the list are left in place, and an empty list commits a transaction that
    * changes nothing.
    */
   @Override
   public Object replaceAll(final List<DeliveryFeedback> feedbacks,
         Continuation<? super Unit> $completion) {
      // true runs the callable as a write through Room's transaction path.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               __insertionAdapterOfDeliveryFeedback.insert(feedbacks);
               // Marking the transaction successful before endTransaction commits it. If insert
               // throws, this step is skipped and endTransaction rolls back.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Suspends while every DeliveryFeedback row is deleted in one transaction.
    */
   @Override
   public Object deleteAllFeedback(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired before the try so that both the failure path and the
            // normal path can release it.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.assertNotMainThread();
            __db.beginTransaction();
            final Unit _result;
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               _result = Unit.INSTANCE;
            } catch (Throwable _error) {
               __db.endTransaction();
               __preparedStmtOfDeleteAll.release(_stmt);
               throw _error;
            }
            __db.endTransaction();
            // free the shared statement for reuse
            __preparedStmtOfDeleteAll.release(_stmt);
            return _result;
         }
      }, $completion);
   }

   /**
    * Blocking delete of the rows with this deliveryId, in its own transaction. An id with no rows
    * deletes nothing and does not fail.
    */
   @Override
   public void deleteFeedback(int deliveryId) {
      // Throws if called from inside a suspending Room transaction, so this method is only for
      // plain blocking callers.
      __db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      int _argIndex = 1;
      // The id is bound after acquire. The release in finally returns the statement on both
      // success and failure.
      _stmt.bindLong(_argIndex, (long)deliveryId);
      __db.assertNotMainThread();
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         // free the shared statement for reuse
         __preparedStmtOfDeleteById.release(_stmt);
      }
   }

   /**
    * Suspends and returns every row once, with the same mapping as observeAllFeedback. An empty
    * table gives an empty list.
    */
   @Override
   public Object getFeedbackList(Continuation<? super List<DeliveryFeedback>> $completion) {
      final String _sql = "SELECT * FROM DeliveryFeedback";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryFeedback>>() {
         @Override
         public List<DeliveryFeedback> call() throws Exception {
            Cursor _cursor = DBUtil.query(DeliveryFeedbackDao.this.__db, _statement, false, null);
            List _feedbackList;
            try {
               int _cursorIndexOfDeliveryId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryId");
               int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
               int _cursorIndexOfDeliveryCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCompletedOn");
               int _cursorIndexOfDidShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "didShowDialog");
               List<DeliveryFeedback> _result = new ArrayList<DeliveryFeedback>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final DeliveryFeedback _item;
                  final int _tmpDeliveryId = _cursor.getInt(_cursorIndexOfDeliveryId);
                  final DeliveryStatus _tmpDeliveryStatus;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfDeliveryStatus);
                  }
                  _tmpDeliveryStatus = DeliveryFeedbackDao.this.__typeConverters.deliveryStatusFromString(_tmp);
                  final ZonedDateTime _tmpDeliveryCompletedOn;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeliveryCompletedOn)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryCompletedOn);
                  }
                  _tmpDeliveryCompletedOn = DeliveryFeedbackDao.this.__typeConverters.zonedDateTimeFromString(_tmp_1);
                  final Boolean _tmpDidShowDialog;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfDidShowDialog)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfDidShowDialog);
                  }
                  if (_tmp_2 == null) {
                     _tmpDidShowDialog = null;
                  } else {
                     _tmpDidShowDialog = _tmp_2 != 0;
                  }
                  _item = new DeliveryFeedback(_tmpDeliveryId,_tmpDeliveryStatus,_tmpDeliveryCompletedOn,_tmpDidShowDialog);
                  _result.add(_item);
               }
               // The list is assigned inside try so the cursor and statement are freed in finally
               // before it is returned.
               _feedbackList = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _feedbackList;
         }
      }, $completion);
   }

    /**
     * Delegates to insertAll with one value, so it shares that method's transaction and replace
     * behaviour.
     */
    @Override
    public void insert(DeliveryFeedback value) {
        insertAll(value);
    }

    /**
     * Blocking insert-or-replace of all given values in one transaction. With no values it commits
     * a transaction that changes nothing.
     */
    @Override
    public void insertAll(DeliveryFeedback... values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDeliveryFeedback.insert(values);
            // If the adapter throws, this is skipped and endTransaction rolls the whole batch
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
