/*
 * Arranges its children left to right and starts a new row whenever the next child, margins
 * included, would run past the available width. onMeasure applies this wrap rule to find the
 * content size: the widest row and the sum of row heights. It then reconciles that size with the
 * parent's measure modes, and onLayout repeats the same walk to place each child. Every child must
 * carry MarginLayoutParams, and clicks routed through mInternalListener reach mOutsideListener
 * only when one is set.
 */
package com.nortaro.xfoldx.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

class TextFlowLayout : ViewGroup {
  lateinit var mContext: Context

  var mOutsideListener: OnClickListener? = null
  lateinit var mInternalListener: OnClickListener

  constructor(mContext: Context) : this(mContext, null, 0) {  }
  constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0) {  }
  constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    mContext,
    attrs,
    defStyleAttr
  ) {
    this.mContext = mContext
    mInternalListener = ForwardingClickListener()
  }

  /**
   * mLeft is the x where the next child starts, mTop is the top of the current row, and lineHeight
   * is the tallest child on that row. Example: at width 300 with children 120 wide, two fit
   * (ending at 240), and the third would end at 360, so it opens a row below.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val childrenCount: Int = childCount
    var mLeft: Int = 0
    var mTop: Int = 0
    var lineHeight = 0

    for (i in 0 until childrenCount) {
      val child = getChildAt(i)
      // This cast fails unless the child's params are MarginLayoutParams, which
      // generateLayoutParams supplies for inflated children.
      val lp = child.layoutParams as MarginLayoutParams
      val leftMargin = lp.leftMargin
      val childWidth = child.measuredWidth + lp.rightMargin + leftMargin
      val topMargin = lp.topMargin
      val childHeight = child.measuredHeight + lp.bottomMargin + topMargin
      val lRight = mLeft + childWidth

      // A child whose right edge lands exactly on width stays on the current row.
      if (lRight <= width) {
        child.layout(mLeft + leftMargin, topMargin + mTop, lRight - lp.rightMargin, mTop + childHeight - lp.bottomMargin)
        lineHeight = max(lineHeight, childHeight)
        mLeft = lRight
      } else {
        // the child does not fit on this row, so it starts a new one
        mTop += lineHeight
        // A new row starts at x 0, and a child wider than the view is still placed there and
        // extends past the right edge.
        child.layout(leftMargin, topMargin + mTop, childWidth - lp.rightMargin, mTop + childHeight - lp.bottomMargin)
        mLeft = childWidth
        lineHeight = childHeight
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var width = MeasureSpec.getSize(widthMeasureSpec)
    var height = MeasureSpec.getSize(heightMeasureSpec)
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)

    val childCount = childCount
    var lineWidth = 0
    var lineHeight = 0
    var maxWidth = 0
    var maxHeight = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      // Measures every child with the parent's own specs before reading their sizes.
      measureChildren(widthMeasureSpec, heightMeasureSpec)

      val lp = child.layoutParams as MarginLayoutParams
      lineWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin

      val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
      if (lineWidth <= width) {
        maxWidth = max(maxWidth, lineWidth)
        lineHeight = max(childHeight, lineHeight)
      } else {
        lineWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
        maxHeight += lineHeight
        lineHeight = childHeight
      }
    }

    // The final row is never closed inside the loop, so its height is added here; with no children
    // the height stays 0.
    maxHeight += lineHeight

    // EXACTLY keeps the parent's size and AT_MOST caps the content size, so a limit of 300 with
    // rows 240 wide gives 240.
    width = when (widthMode) {
      MeasureSpec.EXACTLY -> width
      MeasureSpec.AT_MOST -> min(width, maxWidth)
      MeasureSpec.UNSPECIFIED -> maxWidth
      else -> maxWidth
    }

    height = when (heightMode) {
      MeasureSpec.EXACTLY -> height
      MeasureSpec.AT_MOST -> min(height, maxHeight)
      MeasureSpec.UNSPECIFIED -> maxHeight
      else -> maxHeight
    }
    setMeasuredDimension(width, height)
  }

  override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
    return MarginLayoutParams(context, attrs)
  }

  /**
   * A click does nothing when mOutsideListener is null.
   */
  inner class ForwardingClickListener : OnClickListener {
    override fun onClick(v: View) {
      if (mOutsideListener != null) {
        mOutsideListener!!.onClick(v)
      }
    }

  }
}
