/*
 * Room insertion adapter writing one SearchHistoryBean as a Search_History row through INSERT OR
 * ABORT.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortaro.xfoldx.bean.SearchHistoryBean;

public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchHistoryBean> {
  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `Search_History` (`search_history`,`uid`) VALUES (?,nullif(?, 0))";
  }

  public SearchHistoryInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SearchHistoryBean entity) {
    // A null keyword is stored as NULL.
    if (entity.getSearch_history() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getSearch_history());
    }
    // Bound into nullif(?, 0): a uid of 0 is stored as NULL, and any other uid is kept as given.
    statement.bindLong(2, entity.getUid());
  }
}
