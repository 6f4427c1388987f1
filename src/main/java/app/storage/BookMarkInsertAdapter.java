/*
 * Room insertion adapter that turns one BookMarkBean into a BookMark row, binding its thirteen
 * fields to the placeholders of a single INSERT OR ABORT statement.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.BookMarkBean;

public final class BookMarkInsertAdapter extends EntityInsertionAdapter<BookMarkBean> {
  @Override
  public String createQuery() {
    // nullif(?, 0) stores an id of 0 as NULL and keeps any other id as given; OR ABORT makes a
    // constraint conflict fail the statement with an error.
    return "INSERT OR ABORT INTO `BookMark` (`book_id`,`ifDelete`,`isDirectory`,`isFile`,`path`,`absolutePath`,`size`,`markTime`,`contentUri`,`name`,`type`,`mimeType`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  public BookMarkInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement statement, BookMarkBean entity) {
    // Placeholder positions 1 to 13 must follow the column list above; each nullable string is
    // bound as NULL when absent.
    if (entity.getBook_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getBook_id());
    }
    final int _tmp;
    // Booleans are written as 1 or 0, which the DAO reads back as true for any non-zero value.
    _tmp = entity.getIfDelete() ? 1 : 0;
    statement.bindLong(2, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.isDirectory() ? 1 : 0;
    statement.bindLong(3, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.isFile() ? 1 : 0;
    statement.bindLong(4, _tmp_2);
    if (entity.getPath() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getPath());
    }
    if (entity.getAbsolutePath() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getAbsolutePath());
    }
    statement.bindLong(7, entity.getSize());
    if (entity.getMarkTime() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getMarkTime());
    }
    if (entity.getContentUri() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getContentUri());
    }
    if (entity.getName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getName());
    }
    statement.bindLong(11, entity.getType());
    if (entity.getMimeType() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getMimeType());
    }
    statement.bindLong(13, entity.getId());
  }
}
