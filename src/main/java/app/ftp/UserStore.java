/*
 * Keeps FTP accounts in a map by name and checks logins against it. Lookups try the map first,
 * then fallback, so doesExist and authenticate also see fallback's accounts. getAllUserNames and
 * delete touch only the map, and save accepts FtpUser objects only.
 */
package app.ftp;

import java.util.HashMap;

import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.AnonymousAuthentication;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;

/**
 * The server's accounts, kept in memory by name. Names not found here are asked of fallback when
 * one is set.
 */
public final class UserStore implements UserManager {
    public final HashMap<String, FtpUser> users = new HashMap<>();
    public UserManager fallback;
    private final String adminName;

    public UserStore(String adminName) {
        this.adminName = adminName;
    }

    @Override public User getUserByName(String name) throws FtpException {
        User user = users.get(name);
        // A name in the map hides any account of the same name in fallback.
        if (user == null && fallback != null) return fallback.getUserByName(name);
        return user;
    }

    @Override public String[] getAllUserNames() {
        return users.keySet().toArray(new String[0]);
    }

    @Override public void delete(String name) {
        users.remove(name);
    }

    @Override public void save(User user) throws FtpException {
        // Other User types are refused because the map holds FtpUser objects only.
        if (!(user instanceof FtpUser)) throw new FtpException("Unsupported user type.");
        users.put(user.getName(), (FtpUser) user);
    }

    @Override public boolean doesExist(String name) throws FtpException {
        return getUserByName(name) != null;
    }

    /**
     * Anonymous logins get the "anonymous" account; named logins need the account's password,
     * unless it has none.
     */
    @Override public User authenticate(Authentication authentication) throws AuthenticationFailedException {
        User user = null;
        String password = null;
        try {
            if (authentication instanceof AnonymousAuthentication) {
                user = getUserByName("anonymous");
            } else if (authentication instanceof UsernamePasswordAuthentication) {
                UsernamePasswordAuthentication login = (UsernamePasswordAuthentication) authentication;
                user = getUserByName(login.getUsername());
                password = login.getPassword();
                // An account whose password is null accepts any password; a mismatch clears user
                // so the login fails below.
                if (user != null && user.getPassword() != null && !user.getPassword().equals(password)) user = null;
            }
        } catch (FtpException e) {
            // A lookup failure in fallback becomes an authentication failure, with the original
            // exception kept as its cause.
            throw new AuthenticationFailedException("Authentication failed", e);
        }
        // An unknown name, a wrong password, any other authentication type and a disabled account
        // all end here with the same message.
        if (user == null || !user.getEnabled()) throw new AuthenticationFailedException("Authentication failed");
        return user;
    }

    @Override public String getAdminName() {
        return adminName;
    }

    @Override public boolean isAdmin(String name) {
        // An exact, case-sensitive match against the name given to the constructor.
        return adminName.equals(name);
    }
}
