/*
 * Replacement (stand-in) for the cloud backend SDK's error type: the SDK is not served, so
 * stubs/cn/bmob/v3 holds a small working replacement of the SDK and its server in one.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
