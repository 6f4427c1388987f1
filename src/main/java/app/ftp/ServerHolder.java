/*
 * Wraps one FtpServer reference in a final field for sharing.
 */
package app.ftp;

import org.apache.ftpserver.FtpServer;

public final class ServerHolder {
    public final FtpServer server;

    public ServerHolder(FtpServer server) {
        this.server = server;
    }
}
