// Stand-in for the office reader engine's document reader (not served): what MainControl and the
// reader message loop call on it.
package com.zalratec.office.system;

public interface IReader {
    /** Stops a read in progress. */
    void abortReader();

    void dispose();
}
