/* Replacement of the backend SDK's save, sign-up and login callback (see BmobObject). */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
