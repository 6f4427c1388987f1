/*
 * Inflates a pager screen with a ConstraintLayout root and fills a binding with its inner layout,
 * five panels, a ViewPager2 and a toolbar, each found by id. getRoot returns the inflated root for
 * the caller to set as content.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;
import androidx.viewpager2.widget.ViewPager2;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLeftPanel;

  @NonNull
  public final LinearLayout bottomRightPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Five parameters are LinearLayouts, in order bottom-left, bottom-right and center, then left
   * and right after the pager; a swap still compiles, so this order must be kept.
   */
  public MainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomLeftPanel,
      @NonNull LinearLayout bottomRightPanel, @NonNull LinearLayout centerPanel,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLeftPanel = bottomLeftPanel;
    this.bottomRightPanel = bottomRightPanel;
    this.centerPanel = centerPanel;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the root.
    View root = inflater.inflate(R.layout.activity_gallery_pic_viewer, null, false);
    // Each lookup result is passed on untested, so all eight ids must be present in the layout for
    // the fields to hold views; the root cast also needs a ConstraintLayout at the top.
    return new MainPagerBinding((ConstraintLayout) root, root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.bottom_left_panel), root.findViewById(R.id.bottom_right_panel),
        root.findViewById(R.id.center_panel), root.findViewById(R.id.view_pager),
        root.findViewById(R.id.left_panel), root.findViewById(R.id.right_panel),
        root.findViewById(R.id.toolbar));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
