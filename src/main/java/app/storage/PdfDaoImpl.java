/*
 * Room data access for the PDF table and its four columns id, name, page and path. insert and
 * update run the matching adapter inside a transaction that commits only if the adapter does not
 * throw. findByName and countByName run one-off queries with the name as their single argument and
 * release the query after closing the cursor.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nortaro.xfoldx.bean.PdfBean;

public final class PdfDaoImpl implements PdfDao {
  public final RoomDatabase db;

  public final PdfInsertAdapter insertAdapter;

  /**
   * Matches rows by the bean's id, so updating a bean whose id has no row changes nothing.
   */
  public final PdfUpdateAdapter updateAdapter;

  public PdfDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new PdfInsertAdapter(db);
    this.updateAdapter = new PdfUpdateAdapter(db);
  }

  @Override
  public void insert(final PdfBean pdf) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      insertAdapter.insert(pdf);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final PdfBean pdf) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here.
      updateAdapter.handle(pdf);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public PdfBean findByName(final String name) {
    final String _sql = "SELECT * FROM PDF WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name = NULL matches no row, so findByName(null) returns
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final PdfBean _result;
      // Only the first row is read; with several rows of the same name, which one comes first is
      // not fixed, since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new PdfBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _result.setPage(_tmpPage);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
      } else {
        // No matching row yields null rather than an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByName(final String name) {
    final String _sql = "SELECT COUNT(*) FROM PDF WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for no matches, so this is normally the count and 0 only on
      // an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
