/*
 * Checks the settings page of MainActivity and the screens it leads to. Row clicks must start the
 * store listing, a share chooser, the privacy and terms pages, AboutActivity and MainActivity, and
 * the container must show the ACCESS fragment. The notification switch stops NotiService and
 * stores its state under BASE_KEY9. Chosen language and theme must persist into a fresh activity,
 * and the rate dialog records BASE_KEY8 only when rating. The opened helper turns each started
 * intent into a short string so the assertions can compare it.
 */
package ui;

import static com.nortaro.xfoldx.AppRun.idle;
import static com.nortaro.xfoldx.AppRun.page;
import static com.nortaro.xfoldx.AppRun.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.config.AppConfig;
import app.dialog.LanguageDialog;
import app.dialog.RateDialogFragment;
import com.nortaro.xfoldx.AboutActivity;
import com.nortaro.xfoldx.MainActivity;
import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.databinding.FragmentSettingBinding;
import com.nortaro.xfoldx.notification.NotiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Describes the next intent the activity started, consuming it. A share chooser is unwrapped
     * to its inner intent and reduced to that intent's action plus whether its text names the app
     * and ends with the app's store listing path. An explicit intent gives its short class name,
     * for example .AboutActivity, and any other intent gives its action and data string. With no
     * intent started, next is null and the call throws.
     */
    static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
            next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            String text = next.getStringExtra(Intent.EXTRA_TEXT);
            return next.getAction() + " " + (text.contains("xFoldx") && text.endsWith("details?id=com.nortaro.xfoldx"));
        }
        return next.getComponent() != null ? next.getComponent().getShortClassName()
                : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void eachRowDoesWhatItSays() {
        MainActivity main = startMain();
        FragmentSettingBinding b = page(main, SettingsFragment.class).getBinding();
        b.rowTwo.performClick();
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.nortaro.xfoldx",
                opened(main));
        b.rowThree.performClick();
        assertEquals("android.intent.action.SEND true", opened(main));
        b.rowPrivacy.performClick();
        assertEquals("android.intent.action.VIEW https://privacy-policy.example/home", opened(main));
        b.rowTerms.performClick();
        assertEquals("android.intent.action.VIEW https://app-terms.example/home", opened(main));
        b.rowAbout.performClick();
        assertEquals(".AboutActivity", opened(main));
        b.rowOne.performClick();
        assertEquals(".MainActivity", opened(main));
        // itemContainer opens a fragment tagged ACCESS, which the test looks up only after the
        // idle.
        b.itemContainer.performClick();
        idle(100);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ACCESS"));
    }

    @Test
    public void notificationSwitchStopsAndRestartsTheService() {
        // The switch is expected visible and on when AppConfig is enabled before the activity
        // starts.
        AppConfig.setEnabled(true);
        MainActivity main = startMain();
        FragmentSettingBinding b = page(main, SettingsFragment.class).getBinding();
        assertTrue(b.switchLayout.isShown() && b.toggleSwitch.isChecked());
        Application app = ApplicationProvider.getApplicationContext();
        // Turning the switch off stops NotiService and writes false under BASE_KEY9. Turning it
        // back on writes true and starts MainActivity again.
        b.toggleSwitch.setChecked(false);
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(AppConfig.getPrefs().getBoolean("BASE_KEY9", true));
        b.toggleSwitch.setChecked(true);
        assertTrue(AppConfig.getPrefs().getBoolean("BASE_KEY9", false));
        assertEquals(".MainActivity", opened(main));
    }

    @Test
    public void chosenLanguageIsSavedAndShownOnTheNextStart() {
        MainActivity main = startMain();
        page(main, SettingsFragment.class).getBinding().headerLayout.performClick();
        idle(100);
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        // The dialog's content view holds a single RecyclerView of languages, and the test expects
        // position 2 to be German, saved as code de and shown as Deutsch.
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_view).performClick();
        // A click on a language both dismisses the dialog and saves the code in the LANGUAGE
        // preferences.
        assertFalse(dialog.isShowing());
        assertEquals("de", main.getSharedPreferences("LANGUAGE", 0).getString("code", ""));

        MainActivity next = startMain();
        // A fresh start must apply the saved code to the resources' locale and show the language
        // name in the summary.
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", page(next, SettingsFragment.class).getBinding().summaryText.getText().toString());
    }

    @Test
    public void chosenThemeIsKept() {
        MainActivity main = startMain();
        page(main, SettingsFragment.class).getBinding().rowFour.performClick();
        idle(100);
        ChangeThemeFragment chooser =
                (ChangeThemeFragment) main.getSupportFragmentManager().findFragmentByTag("change_theme");
        ListView modes = ((AlertDialog) chooser.getDialog()).getListView();
        // Item 2 of the theme list must map to MODE_NIGHT_YES. That value is stored in a
        // preference file whose key has the same name, and it is also set as the default night
        // mode.
        modes.performItemClick(modes.getChildAt(2), 2, 2);
        idle(100);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES,
                main.getSharedPreferences("night_mode_state_sp", 0).getInt("night_mode_state_sp", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ChangeThemeFragment again = new ChangeThemeFragment();
        // A new chooser on another activity must check item 2 again, so the checked row follows
        // the saved mode.
        again.show(startMain().getSupportFragmentManager(), "again");
        idle(100);
        assertEquals(2, ((AlertDialog) again.getDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(2131363538)).getText().toString());
    }

    @Test
    public void rateIsRememberedAndOpensTheStoreLaterOnlyCloses() {
        MainActivity main = startMain();
        RateDialogFragment later = new RateDialogFragment();
        later.show(main.getSupportFragmentManager(), "ratedialog");
        idle(100);
        // leftButton dismisses the dialog without setting BASE_KEY8 or starting any activity.
        later.getBinding().leftButton.performClick();
        idle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ratedialog"));
        assertFalse(AppConfig.getPrefs().getBoolean("BASE_KEY8", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        RateDialogFragment rate = new RateDialogFragment();
        rate.show(main.getSupportFragmentManager(), "ratedialog");
        idle(100);
        // fifthIcon selects five stars and switches the title to the excellent string.
        rate.getBinding().fifthIcon.performClick();
        assertEquals(main.getString(app.R.string.excellent), rate.getBinding().titleText.getText().toString());
        // the label reads on the dialog's background, and all five stars fit its width
        int background = ((ColorDrawable) rate.getBinding().getRoot().getBackground()).getColor();
        // calculateContrast gives a ratio between 1 and 21, and the label must reach at least 4.5
        // against the background.
        assertTrue(ColorUtils.calculateContrast(rate.getBinding().titleText.getCurrentTextColor(), background) >= 4.5);
        View fifth = rate.getBinding().fifthIcon;
        assertTrue(fifth.getWidth() > 0 && fifth.getRight() <= ((View) fifth.getParent()).getWidth());
        // rightButton stores BASE_KEY8 as true, opens the store listing and dismisses the dialog.
        rate.getBinding().rightButton.performClick();
        idle(100);
        assertTrue(AppConfig.getPrefs().getBoolean("BASE_KEY8", false));
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.nortaro.xfoldx",
                opened(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ratedialog"));
    }
}
