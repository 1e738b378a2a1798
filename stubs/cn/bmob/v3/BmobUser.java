/* Replacement of the backend SDK's user (see BmobObject): sign-up, login and the current user. */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class BmobUser extends BmobObject {
    private static String currentId;

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Null until someone signs in; then a copy of that user's row as it is stored now. */
    public static <T> T getCurrentUser(Class<T> type) {
        // The stub reads the rows in this process, so a sign-in lasts only while the process runs.
        // The real SDK keeps the signed-in user cached on the device across restarts.
        BmobObject row = currentId == null ? null : rows.get(currentId);
        return row == null ? null : type.cast(copy(row));
    }

    @SuppressWarnings("unchecked")
    public <T> void signUp(final SaveListener<T> listener) {
        BmobException e = null;
        if (find(false) != null) {
            e = new BmobException(202, "username '" + username + "' already taken.");
        } else {
            insert();
        }
        reply(listener, e == null ? (T) copy(this) : null, e);
    }

    @SuppressWarnings("unchecked")
    public <T> void login(final SaveListener<T> listener) {
        BmobUser row = find(true);
        if (row != null) {
            currentId = row.getObjectId();
        }
        reply(listener, row == null ? null : (T) copy(row),
                row == null ? new BmobException(101, "username or password incorrect.") : null);
    }

    private BmobUser find(boolean withPassword) {
        for (BmobObject row : rows.values()) {
            if (row instanceof BmobUser) {
                BmobUser user = (BmobUser) row;
                if (user.username != null && user.username.equals(username)
                        && (!withPassword || user.password != null && user.password.equals(password))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static <T> void reply(final SaveListener<T> listener, final T result, final BmobException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, e);
            }
        });
    }
}
