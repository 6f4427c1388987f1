/*
 * Room data access for the Search_History table, sharing one RoomDatabase among its insert adapter
 * and two shared delete statements. Each write asserts it is not inside a suspending transaction,
 * runs in a transaction that commits only when the write does not throw, and releases any acquired
 * statement in finally. observeRecent returns LiveData over the ten newest rows, re-queried
 * whenever the table changes.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase db;

  public final SearchHistoryInsertAdapter insertAdapter;

  public final DeleteSearchHistoryStatement deleteStatement;

  public final ClearSearchHistoryStatement clearStatement;

  public SearchHistoryDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new SearchHistoryInsertAdapter(db);
    this.deleteStatement = new DeleteSearchHistoryStatement(db);
    this.clearStatement = new ClearSearchHistoryStatement(db);
  }

  @Override
  public void insert(final SearchHistoryBean item) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      insertAdapter.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByKeyword(final String key) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, which equals nothing, so deleteByKeyword(null) removes no rows;
    // otherwise every row with that exact text is removed.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction ends, in finally, so the statement goes back even when the
      // delete throws.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    this.db.beginTransaction();
    try {
      // Clears all rows; the DELETE takes no arguments, so nothing is bound.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchHistoryBean>> observeRecent() {
    // Highest uid first, capped at 10: with uids 1 to 15 stored, the list holds 15 down to 6.
    final String _sql = "select * from Search_History order by uid desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call each time Search_History is invalidated while the LiveData is active,
    // reusing the single query acquired above.
    return db.getInvalidationTracker().createLiveData(new String[]{"Search_History"}, false, new Callable<List<SearchHistoryBean>>() {
      @Override
      public List<SearchHistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "search_history");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Pre-sized to the row count, at most 10; no rows gives an empty list.
          final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryBean _item;
            final String _tmpSearch_history;
            if (_cursor.isNull(_cursorIndexOfSearchHistory)) {
              _tmpSearch_history = null;
            } else {
              _tmpSearch_history = _cursor.getString(_cursorIndexOfSearchHistory);
            }
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new SearchHistoryBean(_tmpSearch_history,_tmpUid);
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
