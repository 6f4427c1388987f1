/*
 * Handler that routes reader status messages on its looper to the main control by their what code.
 * Code 0 re-posts a copy wrapped in a runnable, and 1 posts the open-failure task. Code 2 shows a
 * progress bar or dialog, 3 posts a toolbar refresh, and 4 stores the sender as the active reader.
 * Other codes are ignored, and all messages are dropped once the control is cancelled.
 */
package reader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalratec.office.common.ICustomDialog;
import com.zalratec.office.system.IReader;
import com.zalratec.office.system.MainControl;

import app.wrapper.MessageRunnable;

public final class ReaderHandler extends Handler {
    public static final int WHAT_OPEN = 0;
    public final MainControl control;

    public ReaderHandler(MainControl mainControl, Looper looper) {
        super(looper);
        this.control = mainControl;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    public final void handleMessage(Message message) {
        MainControl mainControl = this.control;
        // Checked for each message, so once the Back listener sets cancelled, nothing still queued
        // takes effect.
        if (!mainControl.cancelled) {
            int i = message.what;
            if (i != WHAT_OPEN) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            post(new ToolbarRefreshTask(mainControl, false));
                        } else if (i == 4) {
                            // Stored directly on this handler's thread rather than posted, so any
                            // message handled after this one sees the reader.
                            mainControl.reader = (IReader) message.obj;
                        }
                    } else if (mainControl.getMainFrame().isShowProgressBar()) {
                        post(() -> mainControl.getMainFrame().showProgressBar(true));
                    } else {
                        ICustomDialog iCustomDialog = this.control.customDialog;
                        if (iCustomDialog != null) {
                            iCustomDialog.showDialog((byte) 2);
                        }
                    }
                } else {
                    post(new FileOpenFailureTask(this));
                }
            } else {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                post(new MessageRunnable(this, Message.obtain(message), 5));
            }
        }
    }
}
