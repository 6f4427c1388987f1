// Stand-in for the office reader engine's main control (com.zalratec.office is not served): it
// holds the frame, the reader of the file being opened and the view, and renders nothing itself.
package com.zalratec.office.system;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.zalratec.office.common.ICustomDialog;

public class MainControl implements IControl {
    public final IMainFrame frame;
    private final Activity activity;
    private final View view;
    /** Set when the user leaves while the file opens: further messages are dropped. */
    public boolean cancelled;
    public IReader reader;
    public ICustomDialog customDialog;
    public int documentType;
    /** The document the reader produced, once opening has succeeded. */
    public Object document;
    public ProgressDialog progressDialog;
    public final SysKit sysKit = new SysKit();

    public MainControl(Activity activity, IMainFrame frame, View view) {
        this.activity = activity;
        this.frame = frame;
        this.view = view;
    }

    public Activity getActivity() {
        return activity;
    }

    public IMainFrame getMainFrame() {
        return frame;
    }

    @Override
    public View getView() {
        return view;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Takes the document a reader produced and shows it. */
    public void onDocumentLoaded(Object document) {
        this.document = document;
        view.postInvalidate();
    }

    /** Runs a frame action by its id. */
    public void actionEvent(int actionId, Object value) {
        Log.d("MainControl", "action " + actionId + " " + value);
    }

    public static final class SysKit {
        private final ErrorKit errorKit = new ErrorKit();

        public ErrorKit getErrorKit() {
            return errorKit;
        }
    }

    public static final class ErrorKit {
        /** Logs an error; showToUser is kept for callers that also tell the user. */
        public void writerLog(Throwable error, boolean showToUser) {
            Log.e("MainControl", "reader error", error);
        }
    }
}
