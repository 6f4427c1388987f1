package largefiles;

import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;

/** Activity-component injection: gives the large-files screen its adapter. */
public interface LargeFilesInjector {

    void injectLargeOrAchivesFilesActivity(LargeOrAchivesFilesActivity activity);
}
