/*
 * One click listener serves two actions, chosen by actionKind, with payload and target typed to
 * match. Kind 0 opens an APK for installation. Any other kind trims a path bar back to the clicked
 * tab, rebuilds the matching directory path under the activity's external root and loads it.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.databinding.ActivityStorageBinding;

import com.nortaro.xfoldx.bean.ApkInfo;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.view.SeekTab;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
  public final int actionKind;
  public final Object payload, target;

  public MultiActionClickListener(Object payload, Object target, int actionKind) {
    this.actionKind = actionKind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {

    switch (actionKind) {
      case 0: {
        // Kind 0 expects payload to be a Ref.ObjectRef holding an ApkInfo and target to be the
        // AppsAdapter; other types throw ClassCastException.
        Ref.ObjectRef info = (Ref.ObjectRef) payload;
        AppsAdapter adapter = (AppsAdapter) target;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        try {
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          File file = new File(((ApkInfo) info.element).getPath());

          Log.e(adapter.getTAG(), String.valueOf(file.getPath()));
          Uri uri = FileProvider
                  .getUriForFile(adapter.context,
                            "com.nortaro.xfoldx.provider", file);
          // setFlags replaces the flags added above, so NEW_TASK is set again here and the read
          // grant must be added after it.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.setDataAndType(uri, "application/vnd.android.package-archive");
          adapter.context.startActivity(intent);
        } catch (Exception e) {
          // Failures, such as a file outside the FileProvider's configured paths, are logged and
          // not rethrown.
          Log.e(adapter.getTAG(), " error : " + e);
        } break;

      }

      default: {
        // Other kinds expect a SeekTab payload and the clicked tab's TextView as target.
        SeekTab t = (SeekTab) payload; TextView b = (TextView) target;
        int tp; /* TAB POSITION */

        tp = t.tabViews.indexOf(b); /* GET THE POSITION */

        // Only tabs in the first half of the container's child count trigger the trim; e.g. with 7
        // children tp must be below 3.
        if (tp < t.tabContainer.getChildCount()/2) {
          /* Drop the views after the clicked tab. */
          for (int i = tp*2, li = t.tabContainer.getChildCount()-1; i < li; li--)
            t.tabContainer.removeViewAt(li);

          t.tabViews = t.tabViews.subList(0, tp+1);

          if (t.tabClickListener != null) {
            StorageActivity activity = (StorageActivity) ((androidx.camera.core.impl.k_2) t.tabClickListener).c;
            StorageActivity.Companion companion = StorageActivity.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getMExternalFile().getPath()).append(File.separator);

            SeekTab seekTab = ((ActivityStorageBinding) activity.getBinding()).pathBar;
            Objects.requireNonNull(seekTab);
            String path = "";

            // skip the first (root) tab
            for (int i = 1; i <= tp; i++) {
                // Tab texts 1 to tp are joined with the separator. For example, tabs root, DCIM,
                // Camera with tp 2 give DCIM/Camera, while tp 0 gives an empty path, leaving just
                // the external root and a separator.
                path = path + (i > 1 ? File.separator : "") + seekTab.tabViews.get(i).getText();
            }

            activity.setTempFilePath(sb.append(path).toString());

            activity.loadDirectory(new File(activity.getTempFilePath()));
          }
        } break;

      }
    }
  }
}
