/*
 * Runnable posted by the reader handler when a document cannot be opened. It asks the control to
 * dismiss its progress dialog, shows a short toast and finishes the activity. It throws
 * NullPointerException if the control has no activity.
 */
package reader;

import android.app.Activity;
import android.widget.Toast;

import java.util.Objects;

public final class FileOpenFailureTask implements Runnable {
    public final ReaderHandler handler;

    public FileOpenFailureTask(ReaderHandler readerHandler) {
        this.handler = readerHandler;
    }

    @Override
    public final void run() {
        ReaderHandler readerHandler = this.handler;
        readerHandler.control.dismissProgressDialog();
        Toast.makeText(readerHandler.control.getActivity(), "File cannot be open", Toast.LENGTH_SHORT).show();
        Activity activity = readerHandler.control.getActivity();
        Objects.requireNonNull(activity);
        activity.finish();
    }
}
