/*
 * Inflates the storage layout without a parent and looks up each view by id into a final field.
 * Each of the three pick-mode panels gets a nested PanelBinding that looks up its own buttons,
 * title and icon under that panel's root. The private constructor leaves inflate as the only way
 * to build one, and getRoot returns the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.view.SeekTab;

/**
 * Views of the storage browser: the top bar with its path tabs, the list, the selection bar, the
 * bottom bar of selection actions, the bar that confirms an armed action, and the three pick-mode
 * panels.
 */
public final class ActivityStorageBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class, as it comes straight from the inflater.
     */
    @NonNull public final View rootView;
    @NonNull public final View topBar;
    @NonNull public final ImageView backButton;
    @NonNull public final ImageView sortButton;
    @NonNull public final ImageView viewToggle;
    @NonNull public final ImageView shortcutButton;
    @NonNull public final ImageView newButton;
    @NonNull public final TextView titleText;
    @NonNull public final SeekTab pathBar;
    @NonNull public final View progress;
    @NonNull public final RecyclerView filesRec;
    @NonNull public final View emptyView;
    @NonNull public final TextView emptyText;
    @NonNull public final View selectionBar;
    @NonNull public final ImageView homeButton;
    @NonNull public final TextView selectionCount;
    @NonNull public final View selectAllButton;
    @NonNull public final View bottomActionBar;
    @NonNull public final View copyButton;
    @NonNull public final View cutButton;
    @NonNull public final View deleteButton;
    @NonNull public final View moreButton;
    /**
     * bottomActionView is a LinearLayout apart from bottomActionBar, which is a plain View; they
     * come from different ids.
     */
    @NonNull public final LinearLayout bottomActionView;
    @NonNull public final TextView actionTitle;
    @NonNull public final TextView actionHint;
    @NonNull public final TextView cancelText;
    @NonNull public final TextView actionButton;
    /**
     * pickPanel, filePanel and multiPanel share one PanelBinding type, so code can treat the three
     * pick modes alike.
     */
    @NonNull public final PanelBinding pickPanel;
    @NonNull public final PanelBinding filePanel;
    @NonNull public final PanelBinding multiPanel;

    /**
     * Each lookup searches root's subtree and gives null for an id not in it, and the order of the
     * lookups does not matter.
     */
    private ActivityStorageBinding(@NonNull View root) {
        rootView = root;
        topBar = root.findViewById(R.id.top_bar);
        backButton = root.findViewById(R.id.back_button);
        sortButton = root.findViewById(R.id.sort_button);
        viewToggle = root.findViewById(R.id.view_toggle);
        shortcutButton = root.findViewById(R.id.shortcut_button);
        newButton = root.findViewById(R.id.new_button);
        titleText = root.findViewById(R.id.title_text);
        pathBar = root.findViewById(R.id.path_bar);
        progress = root.findViewById(R.id.progress);
        filesRec = root.findViewById(R.id.files_rec);
        emptyView = root.findViewById(R.id.empty_view);
        emptyText = root.findViewById(R.id.empty_text);
        selectionBar = root.findViewById(R.id.selection_bar);
        homeButton = root.findViewById(R.id.home_button);
        selectionCount = root.findViewById(R.id.selection_count);
        selectAllButton = root.findViewById(R.id.select_all_button);
        bottomActionBar = root.findViewById(R.id.bottom_action_bar);
        copyButton = root.findViewById(R.id.copy_button);
        cutButton = root.findViewById(R.id.cut_button);
        deleteButton = root.findViewById(R.id.delete_button);
        moreButton = root.findViewById(R.id.more_button);
        bottomActionView = root.findViewById(R.id.bottom_action_view);
        actionTitle = root.findViewById(R.id.action_title);
        actionHint = root.findViewById(R.id.action_hint);
        cancelText = root.findViewById(R.id.cancel_text);
        actionButton = root.findViewById(R.id.action_button);
        // Each panel searches only under its own root, so panel_a through panel_icon can repeat in
        // all three panels without one panel picking up another's views.
        pickPanel = new PanelBinding(root.findViewById(R.id.pick_panel));
        filePanel = new PanelBinding(root.findViewById(R.id.file_panel));
        multiPanel = new PanelBinding(root.findViewById(R.id.multi_panel));
    }

    @NonNull
    public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params here, so
        // the caller attaches the root, for example by setContentView.
        return new ActivityStorageBinding(inflater.inflate(R.layout.activity_storage, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same view that every lookup above searched under.
        return rootView;
    }

    /**
     * A bottom panel of the pick modes: up to three buttons, the second one with a title and an
     * icon that show whether it can be pressed.
     */
    public static final class PanelBinding implements ViewBinding {
        @NonNull public final View root;
        @NonNull public final View panelA;
        @NonNull public final View panelB;
        public final View panelC;
        @NonNull public final TextView title;
        @NonNull public final ImageView icon;

        /**
         * Public, so one set of layout ids can be bound on any panel root; the three panel fields
         * here use it.
         */
        public PanelBinding(@NonNull View root) {
            this.root = root;
            panelA = root.findViewById(R.id.panel_a);
            panelB = root.findViewById(R.id.panel_b);
            panelC = root.findViewById(R.id.panel_c);
            title = root.findViewById(R.id.panel_title);
            icon = root.findViewById(R.id.panel_icon);
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }
}
