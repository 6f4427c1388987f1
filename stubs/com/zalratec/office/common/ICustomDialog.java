// Stand-in for the office reader engine's dialog hook (not served); dialog type 2 is the progress
// dialog shown while a file opens.
package com.zalratec.office.common;

public interface ICustomDialog {
    void showDialog(byte type);

    void dismissDialog(byte type);
}
