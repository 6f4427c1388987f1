/*
 * Runs the safe-folder screen: a PIN gate in front of a list of stored folders. setupContent picks
 * between the set-PIN prompt and PIN entry. The number pad callback then either takes a first PIN
 * and opens the confirm screen, or checks the entry against the stored PIN; on a match it calls
 * showFolderListView, which calls refreshFolderList. The folder records live in safeFolders, which
 * is loaded from preferences as JSON and written back through AppConfig.saveFolders after pruning
 * or deletion. folderFiles holds only the records whose paths exist and feeds the adapter, while
 * selectedFiles and toggleBottomActionBar drive selection mode, and results from other screens
 * arrive in handleResult.
 */
package com.nortaro.xfoldx.safefolder

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.bean.SafeFolder
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.view.NumberInput
import com.nortaro.xfoldx.view.PinView
import app.config.AppConfig
import app.databinding.ActivitySafeFolderBinding
import app.dialog.BottomExtractDialog
import app.downloads.adapter.ActionClickListener
import app.downloads.adapter.DownloadActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.DispatchClickListener2
import listeners.ExtractClickListener
import listeners.FolderPredicates
import listeners.LockClickListener
import androidx.camera.camera2.internal.compat.workaround.b
import listeners.ToolbarMenuListener
import app.sharing.FacebookShareHelper
import app.storage2.FileAdapter
import app.base.BaseViewBindingActivity
import app.safefolder.CancelClickListener
import app.safefolder.CheckBoxHandler
import app.safefolder.ExtractConfirmListener
import app.safefolder.FileClickHandler
import app.safefolder.NavigationClickListener
import app.safefolder.OpenStorageClickListener
import app.safefolder.SameDownloadPredicate
import app.safefolder.SearchInputWatcher
import app.safefolder.SelectionUpdater
import app.ads.InterstitialManager
import app.ui.slideInWithList
import app.ui.slideOutWithList
import java.io.File

/**
 * The screens (set-PIN, PIN entry, PIN confirm, PIN login, folder list) are sibling layouts. Each
 * switching method below makes one of them VISIBLE and sets the other four to GONE, so that
 * visibility doubles as the screen state that resetPinScreen reads.
 */
class SafeFolderActivity : BaseViewBindingActivity<ActivitySafeFolderBinding>() {
    /**
     * Holds the first PIN typed when no PIN is stored. It is set together with confirmPin and
     * cleared with it by resetPinScreen.
     */
    @JvmField var pin = ""
    @JvmField var confirmPin = ""
    /**
     * Stays null until the confirm screen first opens, so every use goes through a safe call.
     */
    @JvmField var inputMethodManager: InputMethodManager? = null
    /**
     * Counts wrong entries against the stored PIN. showPinView resets it to zero, and reaching 3
     * reveals the forgot-PIN button.
     */
    var failedPinAttempts = 0

    override fun createBinding(): ActivitySafeFolderBinding {
        // Inflated with no parent and without attaching; the root is returned as the binding's
        // root view.
        val view = layoutInflater.inflate(2131558458, null, false)
        // id of the view looked up last, reported when it is missing
        var id = 2131362031
        // Each lookup either yields a view or leaves the block early. Because id is updated before
        // every lookup, the value still in id after an early exit is the one that failed.
        run bind@{
            val bottomActionBar = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362094
            val pinConfirmView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131362097
            val pinLoginView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131362101
            val pinEntryView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131362103
            val folderListLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131362209
            val pinInput = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = 2131362211
            val confirmInput = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = 2131362350
            val clearButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362351
            val pinIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362425
            val confirmIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362438
            val loginIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362450
            val addFolderButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362458
            val actionButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362459
            val navButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131362510
            val extractButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362512
            val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362517
            val lockButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362520
            // The result is discarded, but the view must still be present, or the lookup fails and
            // the method throws.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362523
            val folderListView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362529
            val selectionToolbarRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362533
            val setPinView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131362882
            val pinView = ViewBindings.findChildViewById<PinView>(view, id) ?: return@bind
            id = 2131362931
            val numberInput = ViewBindings.findChildViewById<NumberInput>(view, id) ?: return@bind
            id = 2131362937
            val rvSafeFolder = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = 2131363080
            val tbSafeFolder = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = 2131363444
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363463
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363468
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363469
            val pinError = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363470
            val pinConfirmError = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363483
            val forgotPinButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363489
            val addFolderEmptyButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363497
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363511
            val pinHintText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363522
            val selectionCountText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363523
            val setPinButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131363540
            val confirmPinHint = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.iv_lock
            val lockIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.tv_lock
            val lockText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.iv_extract
            val extractIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.tv_extract
            val extractText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // The root is cast to ConstraintLayout, so a different root type in the layout would
            // fail here with a cast error rather than with the missing-view error below.
            return ActivitySafeFolderBinding(
                view as ConstraintLayout, bottomActionBar,
                pinConfirmView, pinLoginView, pinEntryView, folderListLayout,
                pinInput, confirmInput, clearButton, pinIcon, confirmIcon, loginIcon,
                addFolderButton, actionButton, navButton, extractButton, emptyLayout,
                lockButton, folderListView, selectionToolbarRow, setPinView,
                pinView, numberInput, rvSafeFolder, tbSafeFolder, titleText,
                pinError, pinConfirmError, forgotPinButton, addFolderEmptyButton, subtitleText,
                pinHintText, selectionCountText, setPinButton, confirmPinHint,
                lockIcon, lockText, extractIcon, extractText
            )
        }
        // Reached only when a lookup returned null; the failing id is turned into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * One adapter instance is kept for the activity's life and re-attached to the list on every
     * refresh that has folders.
     */
    var adapter = FileAdapter()

    /**
     * Persisted folder records; the in-memory list is the source for both refreshFolderList and
     * every save.
     */
    val safeFolders = ArrayList<SafeFolder>()
    /**
     * Files chosen in selection mode. toggleBottomActionBar empties it when selection mode ends.
     */
    @JvmField var selectedFiles = ArrayList<File>()
    /**
     * Rebuilt on each refresh from safeFolders, keeping only paths that exist on disk; its size is
     * the denominator in the selection count.
     */
    @JvmField var folderFiles = ArrayList<File>()
    /**
     * Created in setupContent; handleResult's destination-path branch uses it, so it must run
     * after setupContent.
     */
    lateinit var bottomExtractDialog: BottomExtractDialog

    override fun setupContent() {
        FacebookShareHelper.getSafeFolder()
        bottomExtractDialog = BottomExtractDialog(this)
        binding.tbSafeFolder.setNavigationOnClickListener(NavigationClickListener(this, 0))

        // With no stored PIN, only the set-PIN prompt is shown and every toolbar item is hidden.
        // Its button leads to the PIN entry screen, where the first full entry is then taken as a
        // new PIN.
        if (AppConfig.getPin().isNullOrEmpty()) {
            binding.setPinView.visibility = View.VISIBLE
            binding.pinEntryView.visibility = View.GONE
            binding.pinConfirmView.visibility = View.GONE
            binding.pinLoginView.visibility = View.GONE
            binding.folderListView.visibility = View.GONE
            for (i in 0 until binding.tbSafeFolder.menu.size()) binding.tbSafeFolder.menu.getItem(
                i
            ).isVisible = false
            binding.setPinButton.setOnClickListener {
                showPinView(true)
            }
        } else {
            showPinView(true)
        }

        // The pad reports the digits entered so far along with a unit value. A unit of 0 is
        // ignored; any other value updates the dot count and, once the digits fill every dot,
        // handles a complete PIN.
        binding.numberInput.setClickUnit { it, unit ->
            when (unit) {
                0 -> {
                    return@setClickUnit
                }
                else -> {
                    binding.pinView.setSelectCount(it.size)
                    // Example: with a pinView count of 4, the first three presses only move the
                    // dots, and the fourth press runs the check below.
                    if (it.size == binding.pinView.count) {

                        val currentPin = AppConfig.getPin()
                        // With no stored PIN, this entry is the first of two. It is kept in `pin`
                        // and, as the value the confirm screen checks against, in `confirmPin`;
                        // nothing is saved here.
                        if (currentPin.isNullOrEmpty()) {
                            // Appends each entry in order, so entries 1, 2, 3, 4 become "1234".
                            val stringBuffer = StringBuffer()
                            for (i in it) {
                                stringBuffer.append(i)
                            }
                            pin = stringBuffer.toString()
                            confirmPin = pin
                            // The pad and dots are reset so that a later screen starts empty.
                            binding.numberInput.clearInput()
                            binding.pinView.setSelectCount(0)

                            // first PIN entered: switch to the confirm-PIN screen
                            binding.setPinView.visibility = View.GONE
                            binding.pinEntryView.visibility = View.GONE
                            binding.pinConfirmView.visibility = View.VISIBLE
                            binding.pinLoginView.visibility = View.GONE
                            binding.folderListView.visibility = View.GONE
                            inputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The hint is a string resource followed by the PIN. The span runs
                            // from the end of the prefix to the end of the text, so only the PIN
                            // is coloured; with a 10-character prefix and PIN 1234 it covers
                            // positions 10 to 14.
                            val hint = SpannableStringBuilder(getString(2131887069) + pin)
                            hint.setSpan(
                                ForegroundColorSpan(getColor(com.zalratec.office.R.color.colorPrimary)),
                                getString(2131887069).length,
                                hint.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            binding.confirmPinHint.text = hint
                            // The field is made focusable before requestFocus, because focus is
                            // not granted to a view that cannot take it.
                            binding.pinInput.isFocusableInTouchMode = true
                            binding.pinInput.isFocusable = true
                            binding.pinInput.requestFocus()
                            inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                            // A new watcher and click listener are attached each time this branch
                            // runs; the watcher is added, not replaced.
                            binding.pinInput.addTextChangedListener(SearchInputWatcher(this))
                            binding.clearButton.setOnClickListener(ActionClickListener(this, 9))
                            // Only the first toolbar item stays visible, and it is then retitled
                            // for this screen.
                            for (i in 0 until binding.tbSafeFolder.menu.size()) binding.tbSafeFolder.menu.getItem(
                                i
                            ).isVisible = i == 0
                            binding.tbSafeFolder.menu.getItem(0).title = getString(2131886732)
                            binding.tbSafeFolder.title = getString(2131886836)
                            binding.tbSafeFolder.setOnMenuItemClickListener(b(this))
                        } else {
                            val stringBuffer = StringBuffer()
                            for (i in it) {
                                stringBuffer.append(i)
                            }
                            // Compares the joined digits with the stored PIN case-sensitively; a
                            // stored null never matches.
                            val sameInput = AppConfig.getPin().equals(stringBuffer.toString(), false)
                            // Both outcomes clear the pad and dots first, so every attempt starts
                            // from zero digits.
                            if (sameInput) {
                                binding.numberInput.clearInput()
                                binding.pinView.setSelectCount(0)
                                showFolderListView()
                            } else {
                                binding.numberInput.clearInput()
                                binding.pinView.setSelectCount(0)
                                // A wrong PIN shakes the dots for 400 ms and shows a toast before
                                // counting the failure.
                                YoYo.with(Techniques.Shake)
                                    .duration(400)
                                    .playOn(binding.pinView)
                                Toast.makeText(
                                    this,
                                    getString(R.string.wrong_pin),
                                    Toast.LENGTH_SHORT
                                ).show()
                                failedPinAttempts++
                                if (failedPinAttempts >= 3) {
                                    binding.forgotPinButton.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }

        val sharedPreference = AppConfig.prefs
        // Folders load only when the stored JSON string is non-empty. Invalid records are then
        // removed, and the pruned list is saved straight back, so stored data matches memory from
        // the start.
        if (!sharedPreference.getString("BASE_KEY6", "").isNullOrEmpty()) {
            safeFolders.addAll(
                Gson().fromJson(
                    sharedPreference.getString("BASE_KEY6", ""),
                    SafeFolderListType().type
                )
            )
            safeFolders.removeIf(FolderPredicates.isInvalid)
            AppConfig.saveFolders(Gson().toJson(safeFolders))
        }
    }

    /**
     * Entering the list swaps the toolbar's menu handler for the list's own and builds the list
     * from safeFolders.
     */
    fun showFolderListView() {
        binding.setPinView.visibility = View.GONE
        binding.pinEntryView.visibility = View.GONE
        binding.pinConfirmView.visibility = View.GONE
        binding.pinLoginView.visibility = View.GONE
        binding.folderListView.visibility = View.VISIBLE
        binding.tbSafeFolder.setOnMenuItemClickListener(ToolbarMenuListener(this))
        refreshFolderList()
    }

    /**
     * The flag only chooses the toolbar title and hint text. Every call also hides the forgot-PIN
     * button, resets the failure count and hides all toolbar items.
     */
    fun showPinView(isLogin: Boolean) {
        binding.setPinView.visibility = View.GONE
        binding.pinEntryView.visibility = View.VISIBLE
        binding.pinConfirmView.visibility = View.GONE
        binding.pinLoginView.visibility = View.GONE
        binding.folderListView.visibility = View.GONE
        binding.forgotPinButton.visibility = View.GONE
        failedPinAttempts = 0
        binding.forgotPinButton.setOnClickListener(ActivityClickListener(this@SafeFolderActivity, 3))
        for (i in 0 until binding.tbSafeFolder.menu.size()) binding.tbSafeFolder.menu.getItem(
            i
        ).isVisible = false

        binding.tbSafeFolder.setTitle(getString(if (isLogin) R.string.set_new_pin else R.string.lock_folder))
        binding.pinHintText.text = getString(if (isLogin) R.string.enter_your_pin else R.string.lock_folder)
    }

    /**
     * Back handling: from the confirm or login screen it returns to PIN entry and wipes both PIN
     * values, both input fields, their errors and their backgrounds. From any other screen it
     * closes the activity.
     */
    fun resetPinScreen() {
        if (binding.pinConfirmView.visibility == View.VISIBLE || binding.pinLoginView.visibility == View.VISIBLE) {
            showPinView(false)
            // The keyboard is hidden using the PIN field's window token, which is taken before
            // that field is cleared.
            inputMethodManager?.hideSoftInputFromWindow(binding.pinInput.windowToken, 0)
            pin = ""
            confirmPin = ""
            binding.pinInput.setText("")
            binding.confirmInput.setText("")
            binding.pinError.visibility = View.GONE
            binding.pinConfirmError.visibility = View.GONE
            binding.pinInput.setBackgroundResource(R.drawable.edittext_bg_inactive)
            binding.confirmInput.setBackgroundResource(R.drawable.edittext_bg_inactive)
        } else {
            finish()
        }
    }

    /**
     * Only records whose safePath exists are listed; missing paths are skipped here but stay in
     * safeFolders and are not saved away.
     */
    fun refreshFolderList() {
        folderFiles.clear()
        if (safeFolders.size > 0) {
            for (it in safeFolders) {
                if (File(it.safePath).exists()) {
                    folderFiles.add(File(it.safePath))
                }
            }
        }
        // With nothing to show, the empty layout replaces the list, menu items 0 and 1 are hidden,
        // and the empty-state button opens storage with TYPE 3.
        if (folderFiles.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.folderListLayout.visibility = View.GONE
            for (i in 0 until binding.tbSafeFolder.menu.size()) binding.tbSafeFolder.menu.getItem(
                i
            ).isVisible = i != 0 && i != 1
            val safeFolderIntent = Intent(this, StorageActivity::class.java)
            safeFolderIntent.putExtra("TYPE", 3)
            binding.addFolderEmptyButton.setOnClickListener(OpenStorageClickListener(this, safeFolderIntent))
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.folderListLayout.visibility = View.VISIBLE
            // The adapter is re-attached and refed on every refresh, and all list and bottom-bar
            // listeners are recreated, so repeated calls replace rather than stack them.
            binding.rvSafeFolder.adapter = adapter
            adapter.setFileData(folderFiles)
            // All menu items except the first are shown while folders exist.
            for (i in 0 until binding.tbSafeFolder.menu.size()) binding.tbSafeFolder.menu.getItem(
                i
            ).isVisible = i != 0
            val safeFolderIntent = Intent(this, StorageActivity::class.java)
            safeFolderIntent.putExtra("TYPE", 3)
            binding.addFolderButton.setOnClickListener(DownloadActionClickListener(this, safeFolderIntent, 1))
            binding.navButton.setOnClickListener(NavigationClickListener(this, 1))
            binding.actionButton.setOnClickListener(DispatchClickListener2(this, 7))
            adapter.onFileClick = FileClickHandler(this)
            adapter.onFileCheckChanged = CheckBoxHandler(this)
            adapter.onSelectionChanged = SelectionUpdater(this)
            binding.lockButton.setOnClickListener(LockClickListener(this, 9))

            binding.extractButton.setOnClickListener(ExtractClickListener(this, 8))
        }
    }

    /**
     * The bottom bar's visibility is the selection-mode flag: GONE means selection is off. Each
     * call flips the adapter's mode to match.
     */
    fun toggleBottomActionBar() {
        if (binding.bottomActionBar.visibility == View.GONE) {
            binding.selectionToolbarRow.visibility = View.VISIBLE
            adapter.toggleSelectionMode()
            binding.addFolderButton.visibility = View.GONE
            // Shows the selected count over the listed count. Because leaving selection mode
            // empties selectedFiles, this reads like 0/5 Selected for five folders unless other
            // code has added files since.
            binding.selectionCountText.text = "${selectedFiles.size}/${folderFiles.size} Selected"
            binding.bottomActionBar.slideInWithList(binding.rvSafeFolder)
        } else {
            binding.selectionToolbarRow.visibility = View.GONE
            adapter.toggleSelectionMode()
            binding.addFolderButton.visibility = View.VISIBLE
            binding.bottomActionBar.slideOutWithList(binding.rvSafeFolder)
            // Clearing happens after the bar slides out, so the next entry into selection starts
            // with nothing selected.
            selectedFiles.clear()
        }
    }

    /**
     * The default back behaviour is not called. resetPinScreen either steps back to PIN entry or
     * finishes.
     */
    override fun onBackPressed() {
        resetPinScreen()
    }

    /**
     * The interstitial helper is created on the first stop and reused afterwards; each stop asks
     * it to show an ad if one is ready.
     */
    override fun onStop() {
        super.onStop()
        if (InterstitialManager.instance == null) InterstitialManager.instance =
            InterstitialManager(this)
        InterstitialManager.instance?.showAdIfReady()
    }

    /**
     * A TypeToken subclass keeps the List<SafeFolder> element type at runtime, letting Gson build
     * SafeFolder objects instead of untyped maps.
     */
    class SafeFolderListType : TypeToken<List<SafeFolder>>()

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Each recognised result code has its own branch; unknown codes are ignored.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            // A non-empty string array under TYPE asks for confirmation before extraction. A null
            // or empty array does nothing.
            1012 -> {
                val result = data?.getStringArrayExtra("TYPE")
                if (result?.isNotEmpty() == true) {
                    AlertDialog.Builder(this).setTitle(R.string.extract)
                        .setMessage(R.string.extract_message)
                        .setPositiveButton(R.string.ok, ExtractConfirmListener(result, this))
                        .setNegativeButton(R.string.cancel, CancelClickListener)
                        .create().show()
                }
            }

            1011 -> {
                showPinView(true)
            }

            // A missing or empty path leaves the dialog's destination unchanged.
            1013 -> {
                val result = data?.getStringExtra("TYPE").orEmpty()
                if (result.isNotEmpty()) {
                    bottomExtractDialog.setDestinationPath(result)
                }
            }

            // Each returned Download removes the matching safeFolders records. The list is then
            // rebuilt and the reduced records are saved; a missing extra still refreshes and
            // saves.
            1001 -> {
                val list = data?.getParcelableArrayListExtra<Download>("DELETE_PICS")
                list?.forEach {
                    safeFolders.removeIf(SameDownloadPredicate(it))
                }
                refreshFolderList()
                AppConfig.saveFolders(Gson().toJson(safeFolders))
            }
        }
    }
}
