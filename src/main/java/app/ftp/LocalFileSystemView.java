/*
 * Maps FTP paths onto one user's local directory tree, refusing any path whose canonical form
 * leaves the home directory. getFile hands out LocalFtpFile objects tracked in openFiles; dispose
 * moves them into pool, and later getFile calls reuse them with a new File, so objects obtained
 * before dispose must not be kept.
 */
package app.ftp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;

public final class LocalFileSystemView implements FileSystemView {
    public final FtpUser user;
    public final LocalFtpFile homeDirectory;
    public final LocalFtpFile workingDirectory;
    public final ArrayList<LocalFtpFile> openFiles = new ArrayList<>();
    public final ArrayList<LocalFtpFile> pool = new ArrayList<>();
    private final File homeDir;

    public LocalFileSystemView(FtpUser user, File homeDir) {
        super();
        this.user = user;
        this.homeDir = homeDir;
        homeDirectory = new LocalFtpFile(user, homeDir);
        // A separate object from homeDirectory, so changing directory never alters home.
        workingDirectory = new LocalFtpFile(user, homeDir);
    }

    @Override public boolean changeWorkingDirectory(final String dir) {
        File newFile = new File(dir);
        // Relative names join the working path, so working /data/ftp with dir docs gives
        // /data/ftp/docs.
        if (!newFile.isAbsolute()) newFile = new File(workingDirectory.getPath() + File.separator + dir);
        if (!isWithinHome(newFile)) return false;
        if (!newFile.exists() || !newFile.isDirectory()) return false;
        // Updated in place, so holders of getWorkingDirectory's result see the new directory.
        workingDirectory.file = newFile;
        return true;
    }

    @Override public void dispose() {
        pool.addAll(openFiles);
        openFiles.clear();
    }

    @Override public FtpFile getFile(final String file) throws FtpException {
        String filePath;
        // An empty name throws here from charAt(0).
        if (file.charAt(0) == '/') filePath = file;
        else if ("./".equals(file) || ".".equals(file)) filePath = this.workingDirectory.getPath();
        else filePath = workingDirectory.getPath() + "/" + file;
        // From working /data/ftp with home /data/ftp, ../x canonicalises to /data/x and is
        // refused.
        if (!isWithinHome(new File(filePath))) throw new FtpException("Path is outside the home directory.");

        // reuse a released file object when one is available
        LocalFtpFile ftpFile;
        if (pool.isEmpty()) ftpFile = new LocalFtpFile(user, new File(filePath));
        else {
            // Taking from the end avoids shifting the list.
            ftpFile = pool.remove(pool.size() - 1);
            ftpFile.file = new File(filePath);
        }
        openFiles.add(ftpFile);
        return ftpFile;
    }

    @Override public FtpFile getHomeDirectory() throws FtpException {
        return homeDirectory;
    }

    @Override public FtpFile getWorkingDirectory() throws FtpException {
        return workingDirectory;
    }

    @Override public boolean isRandomAccessible() {
        return true;
    }

    private boolean isWithinHome(File target) {
        try {
            String base = homeDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // The trailing separator stops sibling /data/ftp2 matching base /data/ftp; a root base
            // already ends with one.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            // Paths that cannot be canonicalised count as outside home.
            return false;
        }
    }
}
