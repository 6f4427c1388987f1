package com.nortaro.xfoldx.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

/**
 * The number pad for PIN entry: digits 1-9, 0 and a delete key. After each key the listener set
 * by [setClickUnit] gets the digits entered so far and what the key did: [UNIT_NONE] when the
 * input did not change (pad full, or delete on empty input), [UNIT_DIGIT] or [UNIT_DELETE].
 */
class NumberInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {

    /** Digits accepted before further presses are ignored; the PIN length. */
    var maxLength = 4

    private val input = ArrayList<Int?>()
    private var clickUnit: ((List<Int?>, Int) -> Unit)? = null

    init {
        columnCount = 3
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B")
        for (key in keys) {
            val keyView = TextView(context)
            keyView.text = key
            keyView.textSize = 24f
            keyView.gravity = Gravity.CENTER
            val size = (72 * resources.displayMetrics.density).toInt()
            keyView.layoutParams = LayoutParams().apply { width = size; height = size }
            when (key) {
                "" -> keyView.isEnabled = false
                "\u232B" -> keyView.setOnClickListener { delete() }
                else -> keyView.setOnClickListener { press(key.toInt()) }
            }
            addView(keyView)
        }
    }

    fun setClickUnit(clickUnit: (List<Int?>, Int) -> Unit) {
        this.clickUnit = clickUnit
    }

    private fun press(digit: Int) {
        if (input.size >= maxLength) {
            clickUnit?.invoke(ArrayList(input), UNIT_NONE)
            return
        }
        input.add(digit)
        clickUnit?.invoke(ArrayList(input), UNIT_DIGIT)
    }

    private fun delete() {
        if (input.isEmpty()) {
            clickUnit?.invoke(ArrayList(input), UNIT_NONE)
            return
        }
        input.removeAt(input.size - 1)
        clickUnit?.invoke(ArrayList(input), UNIT_DELETE)
    }

    fun clearInput() {
        input.clear()
    }

    companion object {
        const val UNIT_NONE = 0
        const val UNIT_DIGIT = 1
        const val UNIT_DELETE = 2
    }
}
