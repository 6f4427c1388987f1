/*
 * Room insertion adapter writing one PdfBean as a PDF row through INSERT OR ABORT, so a
 * conflicting row raises an error instead of being replaced.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.PdfBean;

public final class PdfInsertAdapter extends EntityInsertionAdapter<PdfBean> {
  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `PDF` (`id`,`name`,`page`,`path`) VALUES (nullif(?, 0),?,?,?)";
  }

  public PdfInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PdfBean entity) {
    // Bound into nullif(?, 0): an id of 0 is stored as NULL, and any other id is stored as given.
    statement.bindLong(1, entity.getId());
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    statement.bindLong(3, entity.getPage());
    if (entity.getPath() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getPath());
    }
  }
}
