/*
 * Shows a five-star rating dialog whose layout binding is built by RateDialogInflater, which is
 * passed to the base class. setupViews widens the window, wires each star to setRating with its
 * position, and gives both buttons listener objects built from this fragment and 2. setRating
 * redraws all five stars and the label together from the number it receives. The fragment keeps no
 * rating value of its own, so the screen is the only record of the last star tapped.
 */
package app.dialog

import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.R
import app.databinding.RateDialogBinding
import app.listeners.FragmentClickListener
import app.listeners.MultiClickListener

/**
 * Five star icons set a rating from 1 to 5; "later" closes, "rate" is remembered and opens the
 * store page.
 */
class RateDialogFragment : BaseBindingDialogFragment<RateDialogBinding>(RateDialogInflater) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The width is the display width in pixels minus 100, so 1080 gives 980. The height is copied
     * from the window's current attributes, so only the width changes. requireActivity and
     * requireDialog throw if the fragment has no activity or dialog, so this must run after the
     * dialog exists.
     */
    override fun setupViews() {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Stretch the dialog to almost the full screen width
        requireDialog().window!!.setLayout(metrics.widthPixels - 100, requireDialog().window!!.attributes.height)
        binding.apply {
            // Each star passes its 1-based position. Because setRating draws from that number
            // alone, tapping star 2 after star 4 empties stars 3 and 4 again.
            firstIcon.setOnClickListener {
                setRating(1)
            }
            secondIcon.setOnClickListener {
                setRating(2)
            }
            thirdIcon.setOnClickListener {
                setRating(3)
            }
            fourthIcon.setOnClickListener {
                setRating(4)
            }
            fifthIcon.setOnClickListener {
                setRating(5)
            }
            // "Later" only closes; "Rate" stores BASE_KEY8, so the dialog is not offered again,
            // and opens the store page.
            leftButton.setOnClickListener(FragmentClickListener(this@RateDialogFragment, 2))
            // Both buttons get a new listener object built from this fragment and the same value
            // 2.
            rightButton.setOnClickListener(MultiClickListener(this@RateDialogFragment, 2))
        }
    }

    // Fills the stars up to the chosen rating and shows the matching label
    fun setRating(rating: Int) {
        // Every branch sets all five icons, so nothing from an earlier rating stays on screen. A
        // value outside 1..5 matches no branch and leaves the views unchanged. For example, 3
        // gives star_fill on the first three icons and star_full on the last two, hides
        // counterText, shows titleText and sets the label to good.
        when (rating) {
            1 -> {
                binding.apply {
                    firstIcon.setImageResource(R.drawable.star_fill)
                    secondIcon.setImageResource(R.drawable.star_full)
                    thirdIcon.setImageResource(R.drawable.star_full)
                    fourthIcon.setImageResource(R.drawable.star_full)
                    fifthIcon.setImageResource(R.drawable.star_full)
                    counterText.isVisible = false
                    titleText.isVisible = true
                    titleText.setText(R.string.poor)
                    // Ratings 1 and 2 colour the label purple_500, while ratings 3 to 5 end with
                    // white_60.
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500))
                }
            }
            2 -> {
                binding.apply {
                    firstIcon.setImageResource(R.drawable.star_fill)
                    secondIcon.setImageResource(R.drawable.star_fill)
                    thirdIcon.setImageResource(R.drawable.star_full)
                    fourthIcon.setImageResource(R.drawable.star_full)
                    fifthIcon.setImageResource(R.drawable.star_full)
                    counterText.isVisible = false
                    titleText.isVisible = true
                    titleText.setText(R.string.fair)
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500))
                }
            }
            3 -> {
                binding.apply {
                    firstIcon.setImageResource(R.drawable.star_fill)
                    secondIcon.setImageResource(R.drawable.star_fill)
                    thirdIcon.setImageResource(R.drawable.star_fill)
                    fourthIcon.setImageResource(R.drawable.star_full)
                    fifthIcon.setImageResource(R.drawable.star_full)
                    counterText.isVisible = false
                    titleText.isVisible = true
                    titleText.setText(R.string.good)
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                }
            }
            4 -> {
                binding.apply {
                    firstIcon.setImageResource(R.drawable.star_fill)
                    secondIcon.setImageResource(R.drawable.star_fill)
                    thirdIcon.setImageResource(R.drawable.star_fill)
                    fourthIcon.setImageResource(R.drawable.star_fill)
                    fifthIcon.setImageResource(R.drawable.star_full)
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500))
                    counterText.isVisible = false
                    titleText.isVisible = true
                    titleText.setText(R.string.very_good)
                    // This later call sets the final colour, so rating 4 shows white_60 like
                    // ratings 3 and 5.
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                }
            }
            5 -> {
                binding.apply {
                    firstIcon.setImageResource(R.drawable.star_fill)
                    secondIcon.setImageResource(R.drawable.star_fill)
                    thirdIcon.setImageResource(R.drawable.star_fill)
                    fourthIcon.setImageResource(R.drawable.star_fill)
                    // Only rating 5 puts star_fill on the fifth icon.
                    fifthIcon.setImageResource(R.drawable.star_fill)
                    counterText.isVisible = false
                    titleText.isVisible = true
                    titleText.setText(R.string.excellent)
                    titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                }
            }
        }
    }
}
