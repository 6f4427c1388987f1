package app.storage;

import androidx.lifecycle.LiveData;

import com.nortaro.xfoldx.bean.BookMarkBean;

import java.util.List;

/**
 * Bookmark queries on the BookMark table; BookMarkDaoImpl runs them through Room.
 */
public interface BookMarkDao {
  void insert(BookMarkBean itm);

  void deleteByPath(String pathId);

  void deleteById(int id);

  void clear();

  int countByPath(String path);

  LiveData<List<BookMarkBean>> observeAll();
}
