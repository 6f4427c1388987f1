/*
 * Room shared statement that deletes every BookMark row; BookMarkDaoImpl.clear acquires it, runs
 * it inside a transaction and releases it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookMarkClearStatement extends SharedSQLiteStatement {

  public BookMarkClearStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM BookMark";
  }
}
