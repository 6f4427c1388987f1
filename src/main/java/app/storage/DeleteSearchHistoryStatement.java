/*
 * Room shared statement deleting each Search_History row whose search_history column equals the
 * bound keyword, used by deleteByKeyword.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSearchHistoryStatement extends SharedSQLiteStatement {

  public DeleteSearchHistoryStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from Search_History where search_history = ?";
  }
}
