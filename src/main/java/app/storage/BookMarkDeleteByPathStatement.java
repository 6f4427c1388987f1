/*
 * Room shared statement deleting every BookMark row whose path equals its one bound argument; a
 * bound NULL matches no row.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookMarkDeleteByPathStatement extends SharedSQLiteStatement {

  public BookMarkDeleteByPathStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from BookMark where path=?";
  }
}
