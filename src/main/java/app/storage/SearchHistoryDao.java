package app.storage;

import androidx.lifecycle.LiveData;

import com.nortaro.xfoldx.bean.SearchHistoryBean;

import java.util.List;

/**
 * Search keywords in the Search_History table; SearchHistoryDaoImpl runs them through Room.
 */
public interface SearchHistoryDao {
  void insert(SearchHistoryBean item);

  void deleteByKeyword(String key);

  void clearAll();

  LiveData<List<SearchHistoryBean>> observeRecent();
}
