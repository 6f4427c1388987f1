// Stand-in for the office reader engine's control interface (not served): what the drawing code asks
// of the control that shows a document.
package com.zalratec.office.system;

import android.view.View;

public interface IControl {
    /** The view the document is shown in. */
    View getView();
}
