package app.safefolder;

import com.nortaro.xfoldx.safefolder.SafeFolderActivity;

/** Activity-component injection: gives the safe folder screen its adapter. */
public interface ListDialogCallback {

    void injectSafeFolderActivity(SafeFolderActivity activity);
}
