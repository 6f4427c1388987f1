/*
 * Supplies the FTP server's file system view by returning the one already stored in the user's
 * holder rather than building a new view; any other user type is rejected.
 */
package app.ftp;

import org.apache.ftpserver.ftplet.FileSystemFactory;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;

/**
 * FileSystemView 的工厂
 * It creates the file system view for the user.
 */
public final class LocalFileSystemFactory implements FileSystemFactory {
    @Override
    public FileSystemView createFileSystemView(final User user) throws FtpException {
        if (!(user instanceof FtpUser)) throw new FtpException("Unsupported user type.");

        // A non-view object in holder.next causes a ClassCastException here.
        LocalFileSystemView systemView = (LocalFileSystemView) ((FtpUser) user).holder.next;
        if (systemView == null) throw new FtpException("Cannot create file system view.");
        return systemView;
    }
}
