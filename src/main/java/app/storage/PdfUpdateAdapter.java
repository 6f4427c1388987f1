/*
 * Room update adapter that rewrites all four columns of the PDF row whose id equals the bean's id,
 * aborting on a constraint conflict.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.PdfBean;

public final class PdfUpdateAdapter extends EntityDeletionOrUpdateAdapter<PdfBean> {

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `PDF` SET `id` = ?,`name` = ?,`page` = ?,`path` = ? WHERE `id` = ?";
  }

  public PdfUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PdfBean entity) {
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
    // The id is bound twice: position 5 selects the row and position 1 writes back the same value,
    // so the key never changes.
    statement.bindLong(5, entity.getId());
  }
}
