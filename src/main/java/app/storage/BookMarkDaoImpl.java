/*
 * Room data access for the BookMark table, built on one RoomDatabase that every helper made in the
 * constructor shares. Each write asserts it is not inside a suspending transaction, binds any
 * argument, runs the insert adapter or a shared delete statement inside a transaction, and
 * releases the statement in finally. countByPath runs a one-off query and returns its count.
 * observeAll returns LiveData whose query re-runs whenever the BookMark table changes, mapping
 * each row to a BookMarkBean.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.BookMarkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookMarkDaoImpl implements BookMarkDao {
  /**
   * Owns the transactions; every helper below is bound to this same database, so what they run
   * between beginTransaction and endTransaction belongs to that transaction.
   */
  public final RoomDatabase __db;

  /**
   * Binds a BookMarkBean into a single INSERT OR ABORT, so a conflicting row fails the insert
   * instead of replacing the stored one.
   */
  public final BookMarkInsertAdapter __insertionAdapterOfBookMarkBean;

  /**
   * Shared compiled statements are handed out by acquire and must be given back with release after
   * each use so later calls can reuse them.
   */
  public final BookMarkDeleteByPathStatement __preparedStmtOfDeleteByPath;

  public final BookMarkClearStatement __preparedStmtOfClear;

  public final BookMarkDeleteByIdStatement __preparedStmtOfDeleteById;

  public BookMarkDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookMarkBean = new BookMarkInsertAdapter(__db);
    this.__preparedStmtOfClear = new BookMarkClearStatement(__db);
    this.__preparedStmtOfDeleteById = new BookMarkDeleteByIdStatement(__db);
    this.__preparedStmtOfDeleteByPath = new BookMarkDeleteByPathStatement(__db);
  }

  @Override
  public void insert(final BookMarkBean itm) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfBookMarkBean.insert(itm);
      // Reached only if the insert does not throw, so endTransaction in finally commits on success
      // and rolls back on a conflict.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String pathId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path is bound as SQL NULL; since path = NULL is never true in SQL, deleteByPath(null)
    // removes nothing.
    if (pathId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pathId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The int id widens to long; only the row with this exact id is deleted, and an id with no row
    // deletes nothing without error.
    _stmt.bindLong(1, id);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int countByPath(final String path) {
    final String _sql = "SELECT COUNT(*) FROM BookMark WHERE path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as deleteByPath: countByPath(null) matches no rows and returns 0.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 fallback is only reached if the cursor comes back
      // empty.
      if (_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      }
      return 0;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BookMarkBean>> observeAll() {
    // Newest marks first by markTime; the query is acquired once and reused by every re-run of the
    // Callable below.
    final String _sql = "select * from BookMark  order by markTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call each time the BookMark table is invalidated while the LiveData is active;
    // false means the query is not wrapped in a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"BookMark"}, false, new Callable<List<BookMarkBean>>() {
      @Override
      public  List<BookMarkBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run, so a renamed or missing column throws here
          // rather than reading the wrong column.
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfIfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "ifDelete");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
          final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
          final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Pre-sized to the row count; an empty table gives an empty list, never null.
          final List<BookMarkBean> _result = new ArrayList<BookMarkBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookMarkBean _item;
            final String _tmpBook_id;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBook_id = null;
            } else {
              _tmpBook_id = _cursor.getString(_cursorIndexOfBookId);
            }
            final boolean _tmpIfDelete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIfDelete);
            // Booleans are stored as integers: any non-zero value, such as 2, reads as true, and
            // only 0 reads as false.
            _tmpIfDelete = _tmp != 0;
            final boolean _tmpIsDirectory;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp_1 != 0;
            final boolean _tmpIsFile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFile);
            _tmpIsFile = _tmp_2 != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpAbsolutePath;
            if (_cursor.isNull(_cursorIndexOfAbsolutePath)) {
              _tmpAbsolutePath = null;
            } else {
              _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpMarkTime;
            if (_cursor.isNull(_cursorIndexOfMarkTime)) {
              _tmpMarkTime = null;
            } else {
              _tmpMarkTime = _cursor.getString(_cursorIndexOfMarkTime);
            }
            final String _tmpContentUri;
            if (_cursor.isNull(_cursorIndexOfContentUri)) {
              _tmpContentUri = null;
            } else {
              _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Arguments follow the constructor's parameter order, which is also the column order
            // used by the insert adapter.
            _item = new BookMarkBean(_tmpBook_id,_tmpIfDelete,_tmpIsDirectory,_tmpIsFile,_tmpPath,_tmpAbsolutePath,_tmpSize,_tmpMarkTime,_tmpContentUri,_tmpName,_tmpType,_tmpMimeType,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }
}
