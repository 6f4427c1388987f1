// Stand-in for the office reader engine's host frame (not served): the screen that shows a document.
package com.zalratec.office.system;

public interface IMainFrame {
    /** Whether the frame shows its own progress bar while a file opens (else a dialog is used). */
    boolean isShowProgressBar();

    void showProgressBar(boolean visible);

    void updateToolsbarStatus();
}
