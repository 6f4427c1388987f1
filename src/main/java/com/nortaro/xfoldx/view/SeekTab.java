/*
 * Shows a horizontal row of text tabs separated by "/" labels, used as a breadcrumb of path
 * segments. Tabs are placed in tabContainer, which sits inside an inner HorizontalScrollView
 * rather than directly in this view. tabViews tracks only the tab TextViews, while tabContainer
 * also holds the separators, so n tabs give 2n-1 children. addTab and getLastPath both depend on
 * that pairing staying in step. After each addition a shared task is posted to scroll the inner
 * scroller.
 */
package com.nortaro.xfoldx.view;

import adapter.MultiActionClickListener;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SeekTab extends HorizontalScrollView {
    public Context context;
    public LinearLayout tabContainer;
    /**
     * Only the tab TextViews, in the order they were added; the separator labels exist solely as
     * children of tabContainer.
     */
    public List<TextView> tabViews = new ArrayList<>();
    public HorizontalScrollView scrollView;
    public SeekTab.OnTabClickListener tabClickListener;
    /**
     * One reusable Runnable, so repeated addTab calls post the same task object instead of
     * allocating a new one each time.
     */
    public ScrollToEndTask scrollToEndTask = new ScrollToEndTask();

    public SeekTab(Context context) {
        this(context, null);
    }

    public SeekTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inner scroller, not this view, holds the tab row and is the view that
        // ScrollToEndTask scrolls.
        this.scrollView = new HorizontalScrollView(context);
        this.scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.tabContainer = new LinearLayout(this.context);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.scrollView.addView(this.tabContainer);
        this.addView(this.scrollView);
    }

    public final void addTab(String name) {
        TextView tabItem = new TextView(this.context);
        tabItem.setTextAppearance(2131952147);
        Typeface faceFont = this.context.getResources().getFont(2131296257);
        tabItem.setBackground(this.getResources().getDrawable(2131231033));
        tabItem.setGravity(Gravity.CENTER_VERTICAL);
        tabItem.setTypeface(faceFont);
        tabItem.setText(name);
        tabItem.setTextColor(this.getResources().getColor(2131100118));
        tabItem.setMaxLines(1);
        tabItem.setPadding(20, 0, 20, 5);
        // A separator goes before every tab except the first, keeping the separator count one less
        // than the tab count.
        if (this.tabViews.size() > 0) {
            TextView textView = new TextView(this.context);
            textView.setText("/");
            this.tabContainer.addView(textView);
        }

        tabItem.setOnClickListener(new MultiActionClickListener(this, tabItem, 1));
        this.tabViews.add(tabItem);
        this.tabContainer.addView(tabItem);
        // Posted rather than run at once, so the scroll happens on a later pass of the UI thread,
        // after the added tab is part of the row.
        this.scrollView.post(this.scrollToEndTask);
    }

    /**
     * Removes the last tab together with its separator, then builds the result from the text of
     * the remaining tabs except the first. With tabs [root, a, b], b and its separator go and only
     * a's text is used. With zero or one tab nothing is removed, and the initial empty string is
     * returned.
     */
    public String getLastPath() {
        int lastIndex = this.getTabCount() - 1;
        String lastPath = "";
        if (this.getTabCount() > 1) {
            this.tabViews.remove(lastIndex);
            // Two removals: first the last tab, then the separator that addTab placed before it.
            this.tabContainer.removeViewAt(this.tabContainer.getChildCount() - 1);
            this.tabContainer.removeViewAt(this.tabContainer.getChildCount() - 1);

            // After the removal, lastIndex equals the new tab count, so this loop covers index 1
            // up to the new last tab; index 0 is always skipped.
            for(int i = 1; i < lastIndex; ++i) {
                lastPath = new StringBuilder(lastPath).append("/").append(this.tabViews.get(i).getText()).toString();
            }
        }

        return lastPath;
    }

    public final int getTabCount() {
        return this.tabViews.size();
    }

    public void setOnTabClickListener(SeekTab.OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    private class ScrollToEndTask implements Runnable {
        private ScrollToEndTask() {
        }

        public final void run() {
            scrollView.fullScroll(FOCUS_RIGHT);
        }
    }

    public interface OnTabClickListener {
    }
}
