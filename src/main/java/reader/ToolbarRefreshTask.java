/*
 * Runnable that sends two action events to the control, refreshes the frame's toolbar status and
 * requests a redraw of the control's view. For document type 3, the toolbar refresh runs only when
 * fromDocument is false. Every other type always refreshes.
 */
package reader;

import com.zalratec.office.system.MainControl;

public final class ToolbarRefreshTask implements Runnable {
    public final boolean fromDocument;
    public final MainControl control;

    public ToolbarRefreshTask(MainControl mainControl, boolean fromDocument) {
        this.control = mainControl;
        this.fromDocument = fromDocument;
    }

    @Override
    public final void run() {
        this.control.actionEvent(26, Boolean.FALSE);
        this.control.actionEvent(19, null);
        MainControl mainControl = this.control;
        if (mainControl.documentType == 3) {
            if (!this.fromDocument) {
                mainControl.frame.updateToolsbarStatus();
            }
        } else {
            mainControl.frame.updateToolsbarStatus();
        }
        // postInvalidate can be called from any thread and schedules the redraw on the UI thread.
        this.control.getView().postInvalidate();
    }
}
