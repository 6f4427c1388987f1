package app.ftp;

/** Constants of the FTP screen's listeners. */
public final class FtpHelper {
    public static final int DEFAULT_FLAG = 0;

    private FtpHelper() {
    }
}
