/*
 * Robolectric tests of the PIN-protected safe folder and of ModifyPINActivity. press types digits
 * by clicking the matching key in a NumberInput. open builds a fresh SafeFolderActivity. unlocked
 * stores a PIN under BASE_KEY4 and then types it. The tests cover first PIN setup with
 * confirmation, a confirmation mismatch, opening unreadable media, the forgot-PIN reset after
 * three wrong tries, adding files and extracting them back across two runs, and changing the PIN.
 * State lives in AppConfig.prefs: BASE_KEY4 holds the PIN and BASE_KEY6 holds a JSON list of
 * SafeFolder entries.
 */
package com.nortaro.xfoldx.safefolder

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.dialog.ForgotPinDialog
import app.sharing.FacebookShareHelper
import com.google.gson.Gson
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.bean.SafeFolder
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import com.nortaro.xfoldx.R
import com.zalratec.office.officereader.AppActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.view.NumberInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SafeFolderActivityTest {

    /**
     * For each digit, finds the pad child whose text equals that digit and clicks it. Every child
     * is cast to TextView, and first throws if no key matches.
     */
    private fun press(pad: NumberInput, digits: String) = digits.forEach { d ->
        (0 until pad.childCount).map { pad.getChildAt(it) as TextView }
            .first { it.text == d.toString() }.performClick()
    }

    private fun open() = Robolectric.buildActivity(SafeFolderActivity::class.java).setup().get()

    /**
     * Writing the PIN before building the activity makes the screen open on PIN entry instead of
     * setup. Typing the same digits then unlocks it.
     */
    private fun unlocked(pin: String = "1234"): SafeFolderActivity {
        AppConfig.prefs.edit().putString("BASE_KEY4", pin).apply()
        return open().also { press(it.binding.numberInput, pin) }
    }

    @Test
    fun firstUseSetsPinTwiceThenLaterEntryUnlocks() {
        val first = open()
        // With no stored PIN, the screen starts on the set-PIN view.
        assertEquals(View.VISIBLE, first.binding.setPinView.visibility)
        first.binding.setPinButton.performClick()
        press(first.binding.numberInput, "1234")
        assertEquals(View.VISIBLE, first.binding.pinConfirmView.visibility)
        // The confirmation is typed into a separate text field and submitted with the toolbar's
        // done action, not with the number pad.
        first.binding.pinInput.setText("1234")
        first.binding.tbSafeFolder.menu.performIdentifierAction(R.id.action_done, 0)
        assertEquals(View.VISIBLE, first.binding.folderListView.visibility)
        // The PIN is stored only after the confirmation matches.
        assertEquals("1234", AppConfig.getPin())

        val next = open()
        assertEquals(View.VISIBLE, next.binding.pinEntryView.visibility)
        press(next.binding.numberInput, "1234")
        assertEquals(View.VISIBLE, next.binding.folderListView.visibility)
    }

    @Test
    fun confirmMismatchIsShownAndNothingIsStored() {
        val activity = open()
        activity.binding.setPinButton.performClick()
        press(activity.binding.numberInput, "1234")
        activity.binding.pinInput.setText("4321")
        activity.binding.tbSafeFolder.menu.performIdentifierAction(R.id.action_done, 0)
        assertEquals(View.VISIBLE, activity.binding.pinError.visibility)
        assertEquals(View.VISIBLE, activity.binding.pinConfirmView.visibility)
        // After 1234 and then 4321, the error shows, the confirm view stays, and no PIN is saved.
        assertNull(AppConfig.getPin())
        // back returns to PIN entry instead of closing the screen
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.pinEntryView.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unreadableAudioAndVideoStillOpenTheirPlayers() {
        val safe = FacebookShareHelper.getSafeFolder().apply { mkdirs() }
        val files = listOf(File(safe, "bad.mp3"), File(safe, "bad.mp4"))
        files.forEach {
            it.writeBytes(ByteArray(8))
            // Each path is registered to throw when media metadata is read, so the players must
            // open even without metadata.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(it.path), IllegalArgumentException("not media"))
        }
        // BASE_KEY6 gets one entry per file, pairing a made-up former path under /old with the
        // file's path in the safe folder.
        AppConfig.prefs.edit().putString("BASE_KEY6", Gson().toJson(files.map { SafeFolder("/old/${it.name}", it.path) })).apply()
        val activity = unlocked()
        // Calls the adapter's click callback directly, so no list layout is needed.
        activity.adapter.onFileClick!!(files[0])
        assertEquals(MusicInterface::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.adapter.onFileClick!!(files[1])
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun threeWrongPinsRevealForgotWhichResetsTheSafeFolder() {
        // A stored PIN and an empty list make the screen ask for entry, with nothing in the
        // folder.
        AppConfig.prefs.edit().putString("BASE_KEY4", "1234").putString("BASE_KEY6", "[]").apply()
        val activity = open()
        press(activity.binding.numberInput, "1111")
        press(activity.binding.numberInput, "2222")
        // Two wrong PINs are not enough to show the forgot button.
        assertEquals(View.GONE, activity.binding.forgotPinButton.visibility)
        press(activity.binding.numberInput, "3333")
        // The third wrong PIN keeps the list hidden and shows the forgot button.
        assertEquals(View.GONE, activity.binding.folderListView.visibility)
        assertEquals(View.VISIBLE, activity.binding.forgotPinButton.visibility)
        activity.binding.forgotPinButton.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is found by its fragment tag FORGOTPIN after the looper has run the fragment
        // transaction.
        val dialog = activity.supportFragmentManager.findFragmentByTag("FORGOTPIN") as ForgotPinDialog
        (dialog.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(AppConfig.getPin())
        // Confirming the reset removes both the PIN and the stored list from the preferences.
        assertNull(AppConfig.prefs.getString("BASE_KEY6", null))
    }

    @Test
    fun addedFilesAreProtectedListedKeptAcrossRunsAndExtractedBack() {
        val original = File(Environment.getExternalStorageDirectory(), "notes.txt").apply {
            parentFile!!.mkdirs(); writeText("secret")
        }
        val activity = unlocked()
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.visibility)
        activity.binding.addFolderEmptyButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StorageActivity::class.java.name, pick.intent.component!!.className)
        // The file picker is StorageActivity, started with TYPE 3.
        assertEquals(3, pick.intent.getIntExtra("TYPE", 0))
        // Result code 1012 carries the chosen paths as a string array under the TYPE extra.
        shadowOf(activity).receiveResult(pick.intent, 1012, Intent().putExtra("TYPE", arrayOf(original.path)))
        // Adding asks for confirmation first, and the move happens only after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val safe = File(FacebookShareHelper.getSafeFolder(), "notes.txt")
        // The file is moved: the original is gone and its content is now in the safe folder.
        assertFalse(original.exists())
        assertEquals("secret", safe.readText())
        assertEquals(listOf(safe), activity.folderFiles)
        assertEquals(1, activity.binding.rvSafeFolder.adapter!!.itemCount)

        // the same file added again is listed once
        original.writeText("again")
        shadowOf(activity).receiveResult(pick.intent, 1012, Intent().putExtra("TYPE", arrayOf(original.path)))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Adding the same name again leaves one stored entry, and the new original stays in place.
        assertEquals(1, activity.safeFolders.size)
        assertTrue(original.exists())
        original.delete()

        // the list comes back in the next run; select all, then extract moves the file back
        val next = unlocked()
        // A new activity lists the same file, so the list is kept in the preferences, not in
        // memory.
        assertEquals(listOf(safe), next.folderFiles)
        // Measuring and laying out the list creates its rows, which a click needs.
        next.binding.rvSafeFolder.measure(0, 0); next.binding.rvSafeFolder.layout(0, 0, 1000, 1000)
        next.binding.rvSafeFolder.getChildAt(0).performClick()
        val viewer = shadowOf(next).nextStartedActivityForResult.intent
        assertEquals(AppActivity::class.java.name, viewer.component!!.className)
        // A tap opens the file in AppActivity, with its safe-folder path as filePath.
        assertEquals(safe.path, viewer.getStringExtra("filePath"))
        next.binding.tbSafeFolder.menu.performIdentifierAction(R.id.menu_select, 0)
        // The action button selects every file after the select mode is turned on from the menu.
        next.binding.actionButton.performClick()
        assertEquals(listOf(safe), next.selectedFiles)
        next.binding.extractButton.performClick()
        assertEquals("secret", original.readText())
        assertFalse(safe.exists())
        assertEquals(View.VISIBLE, next.binding.emptyLayout.visibility)
        // Extract moves the file back to its former path, removes it from the folder, and stores
        // an empty JSON list.
        assertEquals("[]", AppConfig.prefs.getString("BASE_KEY6", null))
    }

    @Test
    fun changePinFromTheMenuChecksOldPinAndNewPinUnlocks() {
        val safe = unlocked()
        safe.binding.tbSafeFolder.menu.performIdentifierAction(R.id.menu_modify_pin, 0)
        val start = shadowOf(safe).nextStartedActivityForResult
        assertEquals(ModifyPINActivity::class.java.name, start.intent.component!!.className)

        val modify = Robolectric.buildActivity(ModifyPINActivity::class.java, start.intent).setup().get()
        val binding = modify.binding as app.databinding.PinInputBinding
        // A wrong old PIN leaves the hint on the old-PIN prompt.
        press(binding.numberInput, "9999")
        assertEquals(modify.getString(R.string.privact_old_pin), binding.hintText.text.toString())
        press(binding.numberInput, "1234")
        press(binding.numberInput, "5678")
        // After the correct old PIN, the new PINs 5678 and 5670 do not match. The hint goes back
        // to the new-PIN prompt and the stored PIN stays 1234.
        press(binding.numberInput, "5670")
        assertEquals(modify.getString(R.string.privact_new_pin), binding.hintText.text.toString())
        assertEquals("1234", AppConfig.getPin())
        press(binding.numberInput, "5678")
        press(binding.numberInput, "5678")
        assertTrue(modify.isFinishing)
        // Two matching new PINs save 5678 and finish the activity with result code 1011.
        assertEquals(1011, shadowOf(modify).resultCode)
        assertEquals("5678", AppConfig.getPin())

        // When the safe screen receives that result, it locks again, and only the new PIN unlocks
        // it.
        shadowOf(safe).receiveResult(start.intent, shadowOf(modify).resultCode, shadowOf(modify).resultIntent)
        assertEquals(View.VISIBLE, safe.binding.pinEntryView.visibility)
        press(safe.binding.numberInput, "5678")
        assertEquals(View.VISIBLE, safe.binding.folderListView.visibility)
    }
}
