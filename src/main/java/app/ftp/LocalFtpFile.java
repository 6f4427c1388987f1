/*
 * Adapts a java.io.File to the FTP server's FtpFile interface, answering each query straight from
 * the file system at the moment it is asked. The owning FtpUser is passed to BaseFtpFile, and
 * listFiles wraps each child under that same user. Streams open on demand at a byte offset, so a
 * transfer can start partway through a file.
 */
package app.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.ftplet.FtpFile;

/**
 * A file or folder on this device as the FTP server sees it; paths are the device's own.
 * LocalFileSystemView repoints file when it reuses the object.
 */
public final class LocalFtpFile extends BaseFtpFile {
    public File file;

    public LocalFtpFile(FtpUser user, File file) {
        super(user);
        this.file = file;
    }

    public String getPath() {
        return file.getPath();
    }

    @Override public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    @Override public String getName() {
        return file.getName();
    }

    @Override public boolean isHidden() {
        return file.isHidden();
    }

    @Override public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override public boolean isFile() {
        return file.isFile();
    }

    @Override public boolean doesExist() {
        return file.exists();
    }

    @Override public boolean isReadable() {
        return file.canRead();
    }

    @Override public boolean isWritable() {
        // A file not yet created counts as writable when its parent folder is, which lets uploads
        // create new files.
        if (file.exists()) return file.canWrite();
        // getAbsoluteFile gives a relative path a parent to check; only a root has none, and that
        // gives false.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && parent.canWrite();
    }

    @Override public boolean isRemovable() {
        // Deleting or renaming a file depends on its containing folder, not on the file itself.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && parent.canWrite();
    }

    @Override public int getLinkCount() {
        return file.isDirectory() ? 3 : 1;
    }

    @Override public long getLastModified() {
        return file.lastModified();
    }

    @Override public boolean setLastModified(long time) {
        return file.setLastModified(time);
    }

    @Override public long getSize() {
        return file.length();
    }

    @Override public Object getPhysicalFile() {
        return file;
    }

    @Override public boolean mkdir() {
        return file.mkdir();
    }

    @Override public boolean delete() {
        return file.delete();
    }

    @Override public boolean move(FtpFile destination) {
        // renameTo signals failure by returning false rather than throwing, and may fail when
        // moving across file systems.
        return file.renameTo(new File(destination.getAbsolutePath()));
    }

    @Override public List<? extends FtpFile> listFiles() {
        File[] children = file.listFiles();
        // File.listFiles gives null when the file is not a folder or cannot be read, and that null
        // is passed on.
        if (children == null) return null;
        List<LocalFtpFile> list = new ArrayList<>();
        for (File child : children) list.add(new LocalFtpFile(user, child));
        return list;
    }

    /** Writes from offset on; offset 0 replaces the file. */
    @Override public OutputStream createOutputStream(long offset) throws IOException {
        if (offset == 0) return new FileOutputStream(file);
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        // setLength cuts off everything after offset, or pads a shorter file out to it. For
        // example, a 100-byte file resumed at 60 keeps bytes 0 to 59, and the new data is written
        // from byte 60.
        raf.setLength(offset);
        raf.seek(offset);
        return Channels.newOutputStream(raf.getChannel());
    }

    @Override public InputStream createInputStream(long offset) throws IOException {
        FileInputStream in = new FileInputStream(file);
        long skipped = 0;
        while (skipped < offset) {
            // skip may move fewer bytes than asked, hence the loop. A zero result at end of file
            // stops it, so an offset past the end gives an empty stream.
            long n = in.skip(offset - skipped);
            if (n <= 0) break;
            skipped += n;
        }
        return in;
    }
}
