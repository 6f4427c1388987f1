package app.ftp;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.AuthorizationRequest;
import org.apache.ftpserver.ftplet.User;

/**
 * An FTP account rooted at the folder in holder.value. Its file system view is made with it and
 * kept in holder.next, where LocalFileSystemFactory looks for it. Every request is allowed: the
 * user may read and write anywhere under the root.
 */
public final class FtpUser implements User {
    public final String name;
    public final String password;
    public final Node holder;
    public boolean isEnabled = true;

    public FtpUser(String name, String password, Node holder) {
        this.name = name;
        this.password = password;
        this.holder = holder;
        holder.next = new LocalFileSystemView(this, (File) holder.value);
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getPassword() {
        return password;
    }

    @Override public List<? extends Authority> getAuthorities() {
        return Collections.emptyList();
    }

    @Override public List<? extends Authority> getAuthorities(Class<? extends Authority> type) {
        return Collections.emptyList();
    }

    @Override public AuthorizationRequest authorize(AuthorizationRequest request) {
        return request;
    }

    @Override public int getMaxIdleTime() {
        return 0;
    }

    @Override public boolean getEnabled() {
        return isEnabled;
    }

    @Override public String getHomeDirectory() {
        return ((File) holder.value).getPath();
    }
}
