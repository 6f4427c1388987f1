/*
 * Builds a fresh UserStore from adminName on each call, adding defaultUser when it is set and has
 * a non-empty name.
 */
package app.ftp;

import android.text.TextUtils;

import org.apache.ftpserver.usermanager.UserManagerFactory;

/**
 * provides user managers.
 */
public final class UserManagerProvider implements UserManagerFactory {
    public FtpUser defaultUser = null;
    public String adminName = "admin";
    public static UserManagerProvider instance;

    @Override public UserStore createUserManager() {
        UserStore manager = new UserStore(adminName);
        // Read once into a local so the null check and later uses see the same user.
        final FtpUser defaultUser = this.defaultUser;
        if (defaultUser != null && !TextUtils.isEmpty(defaultUser.name)) {
            final String name = defaultUser.name;
            // An existing entry with that name is kept.
            if (!manager.users.containsKey(name)) manager.users.put(name, defaultUser);
        }
        manager.fallback = null;
        return manager;
    }
}
