/*
 * Hand-written view binding for the playlist sheet: inflate builds the layout, and the private
 * constructor finds the close button and the list once and gives the list a LinearLayoutManager,
 * so callers only need to set its adapter.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;

/** The video playlist sheet (layout download_sheet): a close button over the list of videos. */
public final class DownloadSheetBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final ImageView closeButton;
    @NonNull public final RecyclerView recyclerView;

    private DownloadSheetBinding(@NonNull View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    @NonNull
    public static DownloadSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout is not attached, and its root's XML layout parameters are
        // not applied.
        return new DownloadSheetBinding(inflater.inflate(R.layout.download_sheet, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
