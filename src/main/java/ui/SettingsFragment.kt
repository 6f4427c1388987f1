/*
 * Wires up the settings screen in setupView, with no other setup step. Each row gets a click
 * handler that opens the store page, a share chooser, a language dialog, the access options or
 * theme sheets, or MainActivity, and three rows use listener objects built with this fragment.
 * When AppConfig.isEnabled, a switch also appears, and its state persists under the BASE_KEY9
 * preference. Turning that switch on reopens MainActivity, and turning it off stops NotiService.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import app.base.BaseBindingFragment
import app.dialog.LanguageDialog
import com.ironsource.sdk.mediation.R
import com.nortaro.xfoldx.MainActivity
import com.nortaro.xfoldx.databinding.FragmentSettingBinding
import app.config.AppConfig
import app.listeners.DispatchClickListener
import app.listeners.FragmentClickListener
import app.listeners.MultiClickListener
import com.nortaro.xfoldx.notification.NotiService
import utils.ActivityUtils

class SettingsFragment : BaseBindingFragment<FragmentSettingBinding>(SettingsBindingInflater) {

    companion object {}

    override fun setupView() {
        // trimIndent strips the shared leading indentation of the raw string, so the shared text
        // starts flush left. The text is built once per setupView, and the rowThree handler reuses
        // it.
        val rateUs = """
            Here's an app for you... "${getString(R.string.app_name)}", an app that manager your local file.
            https://play.google.com/store/apps/details?id=${requireContext().packageName}
            """.trimIndent()


        binding.rowTwo.setOnClickListener {
            // The store link is built from this app's own package name, so it points at whichever
            // build is installed.
            openUrl("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
        }
        binding.rowThree.setOnClickListener {
            val shareUsMessage = rateUs
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUsMessage)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.share))
            startActivity(shareIntent)
        }
        // The language summary is only updated while the fragment is attached. A missing
        // "language" key reads as an empty string, and in that case the summary keeps the text
        // from the layout.
        activity?.let {
            val language = it.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE)
                .getString("language", "")!!
            if (language.isNotEmpty()) binding.summaryText.text = language
        }

        // The dialog is built once here and reused on every tap. If there is no activity it stays
        // null, and taps on headerLayout then do nothing.
        val languageDialog = activity?.let { LanguageDialog(it) }
        binding.headerLayout.setOnClickListener {
            languageDialog?.show()
        }

        binding.itemContainer.setOnClickListener {
            val fragmentManager = parentFragmentManager
            val fragment = AccessOptionsFragment()
            // The tag "ACCESS" identifies the shown instance in the parent fragment manager.
            fragment.show(fragmentManager, "ACCESS")
        }

        binding.rowFour.setOnClickListener {
            val fragmentManager = parentFragmentManager
            fragmentManager.beginTransaction().apply {
                ChangeThemeFragment().show(fragmentManager, "change_theme")
            }
        }

        binding.rowOne.setOnClickListener {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        }

        // Privacy policy, terms of service and about.
        binding.rowPrivacy.setOnClickListener(DispatchClickListener(this, 4))
        binding.rowTerms.setOnClickListener(MultiClickListener(this, 3))
        binding.rowAbout.setOnClickListener(FragmentClickListener(this, 3))

        // When the flag is off, the switch and divider keep whatever visibility the layout gives
        // them, and no listener is attached.
        if (AppConfig.isEnabled) {
            binding.switchLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            // A missing key reads as true, so the switch is only forced off after false has been
            // saved explicitly.
            val secondToggleValue =
                AppConfig.prefs.getBoolean("BASE_KEY9", true)
            // This is set before the listener is attached, so restoring the saved state neither
            // opens the activity nor rewrites the preference. The reopened MainActivity starts the
            // notification service; turning the switch off stops it.
            if (!secondToggleValue) binding.toggleSwitch.isChecked = false

            // Each user toggle runs its branch first and then saves the new state, so the next
            // setupView restores the switch the same way.
            binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ActivityUtils.openSafeFolderActivity(requireContext(), MainActivity::class.java)
                } else {
                    requireContext().stopService(Intent(requireContext(), NotiService::class.java))
                }
                // With the default arguments, androidx edit writes with apply(), so the change is
                // saved asynchronously.
                AppConfig.prefs.edit {
                    putBoolean("BASE_KEY9", isChecked)
                }
            }
        }
    }

    /**
     * Builds an implicit ACTION_VIEW intent, so the system chooses which installed app handles the
     * given URI.
     */
    fun openUrl(url: String) {
        val myIntent = Intent()
        myIntent.action = Intent.ACTION_VIEW
        myIntent.data = android.net.Uri.parse(url)
        startActivity(myIntent)
    }
}
