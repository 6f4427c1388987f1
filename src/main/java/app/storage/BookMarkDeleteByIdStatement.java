/*
 * Room shared statement deleting the BookMark row whose id equals its single bound argument, used
 * by BookMarkDaoImpl.deleteById.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookMarkDeleteByIdStatement extends SharedSQLiteStatement {

  public BookMarkDeleteByIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from BookMark where id = ?";
  }
}
