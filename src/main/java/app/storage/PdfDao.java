package app.storage;

import com.nortaro.xfoldx.bean.PdfBean;

/**
 * Reading positions of PDF files in the PDF table; PdfDaoImpl runs them through Room.
 */
public interface PdfDao {
  void insert(PdfBean pdf);

  void update(PdfBean pdf);

  PdfBean findByName(String name);

  int countByName(String name);
}
