/*
 * Checks that the tools and toolkit pages of MainActivity start their screens. clickRow scrolls a
 * list so that the row is bound before it is clicked. The tools grid has 7 tiles: tile 6 opens
 * LargeOrAchivesFilesActivity with TYPE 1, and tile 1 opens StorageActivity, which is run from the
 * captured intent and awaited on a screenshots folder made beforehand. The toolkit list has 5
 * cards, and the first one starts CleanJunkActivity and sets FileRepository.selectedPath.
 */
package ui;

import static com.nortaro.xfoldx.AppRun.idle;
import static com.nortaro.xfoldx.AppRun.page;
import static com.nortaro.xfoldx.AppRun.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;
import com.nortaro.xfoldx.MainActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivityTest;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;
import com.nortaro.xfoldx.toolkit.CleanJunkActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import repository.FileRepository;

@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    static void clickRow(RecyclerView list, int position) {
        // Without the scroll, findViewHolderForAdapterPosition gives null for a position that is
        // not laid out, and the click throws.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void toolsTileStartsItsScreen() throws Exception {
        StorageActivityTest.grantStorage();
        File screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        screenshots.mkdirs();
        new File(screenshots, "shot.png").createNewFile();
        MainActivity main = startMain();
        RecyclerView grid = page(main, ToolsFragment.class).getBinding().recyclerView;
        assertEquals(7, grid.getAdapter().getItemCount());
        clickRow(grid, 6);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LargeOrAchivesFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TYPE", 0));

        clickRow(grid, 1);
        ActivityController<StorageActivity> storage =
                Robolectric.buildActivity(StorageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        StorageActivityTest.await(storage.get(), screenshots);
        storage.destroy();
    }

    @Test
    public void toolkitCardStartsItsTool() {
        AppConfig.setEnabled(true);
        MainActivity main = startMain();
        RecyclerView cards = page(main, ToolkitFragment.class).getBinding().recyclerView;
        assertEquals(5, cards.getAdapter().getItemCount());
        clickRow(cards, 0);
        assertEquals(CleanJunkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the tool, the first card records clean_junk in FileRepository's static
        // selectedPath.
        assertEquals("clean_junk", FileRepository.selectedPath);
    }
}
