/*
 * Changes the stored PIN in three steps, and the hint text decides which step runs: check the old
 * PIN, take a new one, then confirm it. Each keypad event from numberInput updates the pinView
 * dots. Once the digit count equals pinView.count, the step named by the current hint handles the
 * input. newPin carries the second step's entry into the third, and wrongPinCount counts failed
 * old-PIN tries. On a match the PIN is saved to AppConfig.prefs and the activity returns result
 * 1011.
 */
package com.nortaro.xfoldx.safefolder

import android.content.Intent
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import app.base.BaseViewBindingActivity
import app.databinding.PinInputBinding
import app.dialog.ForgotPinDialog
import app.config.AppConfig

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.nortaro.xfoldx.R

class ModifyPINActivity : BaseViewBindingActivity<ViewBinding>() {

    /**
     * Set back to 0 each time it reaches 3, so ForgotPinDialog opens on every third wrong old PIN.
     */
    var wrongPinCount = 0
    var newPin = ""

    companion object Holder

    override fun createBinding(): ViewBinding {
        return PinInputBinding.inflate(layoutInflater)
    }

    override fun setupContent() {
        (binding as PinInputBinding).toolbar.setNavigationOnClickListener { finish() }
        // Steps: verify the old PIN, enter a new PIN, then confirm it
        (binding as PinInputBinding).numberInput.setClickUnit { integers: List<Int?>, clickType: Int ->
            if (clickType != 0) {
                (binding as PinInputBinding).pinView.setSelectCount(integers.size)
                // Digits are joined in order, e.g. [1, 2, 3, 4] gives "1234"; the !! throws if any
                // entry is null.
                val inputString = StringBuffer()
                for (i in integers) {
                    inputString.append(i!!)
                }
                // Shorter input only updates the dots; the step runs once the full length has been
                // typed.
                if (integers.size == (binding as PinInputBinding).pinView.count) {
                    // The step is read from the hint text, so these comparisons depend on the same
                    // string resources that the branches below set.
                    if ((binding as PinInputBinding).hintText.text == getString(R.string.privact_old_pin)) {
                        if (AppConfig.getPin() == inputString.toString()) {
                            (binding as PinInputBinding).numberInput.clearInput()
                            (binding as PinInputBinding).pinView.setSelectCount(0)
                            (binding as PinInputBinding).hintText.text = getString(R.string.privact_new_pin)
                        } else {
                            (binding as PinInputBinding).numberInput.clearInput()
                            (binding as PinInputBinding).pinView.setSelectCount(0)
                            YoYo.with(Techniques.Shake)
                                .duration(400)
                                .playOn((binding as PinInputBinding).pinView)
                            Toast.makeText(this@ModifyPINActivity, getString(R.string.wrong_pin), Toast.LENGTH_SHORT).show()
                            // The pre-increment counts this failure before comparing, so the third
                            // wrong try (count 3) opens the dialog.
                            if (++wrongPinCount >= 3) {
                                ForgotPinDialog().show(supportFragmentManager, "FORGOTPIN")
                                wrongPinCount = 0
                            }
                        }
                    } else if ((binding as PinInputBinding).hintText.text == getString(R.string.privact_new_pin)) {
                        (binding as PinInputBinding).numberInput.clearInput()
                        (binding as PinInputBinding).pinView.setSelectCount(0)
                        (binding as PinInputBinding).hintText.text = getString(R.string.tip_type_affirm_pin)
                        // Kept for comparison in the confirm step.
                        newPin = inputString.toString()
                    } else {
                        // Any hint other than the two checked above means the confirm step.
                        if (newPin == inputString.toString()) {
                            // apply updates the in-memory prefs at once and writes to disk in the
                            // background.
                            AppConfig.prefs.edit().putString("BASE_KEY4", inputString.toString()).apply()
                            setResult(1011, Intent())
                            finish()
                            Toast.makeText(this@ModifyPINActivity, getString(R.string.modify_pin_success), Toast.LENGTH_SHORT).show()
                        } else {
                            (binding as PinInputBinding).numberInput.clearInput()
                            (binding as PinInputBinding).pinView.setSelectCount(0)
                            YoYo.with(Techniques.Shake)
                                .duration(400)
                                .playOn((binding as PinInputBinding).pinView)
                            // After a mismatch the hint goes back to the new-PIN step, so the user
                            // types a new PIN again and newPin is overwritten.
                            Toast.makeText(this@ModifyPINActivity, getString(R.string.pin_not_match), Toast.LENGTH_SHORT).show()
                            (binding as PinInputBinding).hintText.text = getString(R.string.privact_new_pin)
                        }
                    }
                }
            }
        }
    }
}
