/*
 * Room shared statement that empties the Search_History table; SearchHistoryDaoImpl.clearAll runs
 * it in a transaction.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearSearchHistoryStatement extends SharedSQLiteStatement {

  public ClearSearchHistoryStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Search_History";
  }
}
