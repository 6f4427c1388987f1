/*
 * Abstract FtpFile base holding the owning user, whose name it reports as both owner and group of
 * every file.
 */
package app.ftp;

import org.apache.ftpserver.ftplet.FtpFile;

public abstract class BaseFtpFile implements FtpFile {
    public final FtpUser user;

    public BaseFtpFile(FtpUser user) {
        this.user = user;
    }

    @Override public final String getGroupName() {
        return user.name;
    }

    @Override public final String getOwnerName() {
        return user.name;
    }
}
