package app.dialog;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its dialog. The two shared instances differ in kind, but both
 * branches do the same thing, so either can be reused for any dialog button.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_CONFIRM = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_ONLY = new DismissClickListener(1);
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
