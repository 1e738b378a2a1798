/*
 * Replacement of the cloud backend's Android SDK, which is not served: the SDK and its server in
 * one. Rows live in this process as copies (a change is seen only once saved or updated), a row
 * pointing at another holds only its objectId until a query includes it, and every listener is
 * called back on the main thread after the call has returned.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BmobObject {
    /** The server's rows by objectId, each a copy of the object that was saved. */
    static Map<String, BmobObject> rows = new LinkedHashMap<>();
    private static long saved;

    private String objectId;
    private String createdAt;
    /** The order of saving, which keeps rows of the same second apart. */
    private long sequence;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    long getSequence() {
        return sequence;
    }

    public void save(final SaveListener<String> listener) {
        insert();
        final String id = objectId;
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(id, null);
            }
        });
    }

    public void update(final UpdateListener listener) {
        final BmobException e = objectId != null && rows.containsKey(objectId) ? null
                : new BmobException(101, "object not found for " + objectId);
        if (e == null) {
            rows.put(objectId, copy(this));
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(e);
            }
        });
    }

    void insert() {
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        sequence = ++saved;
        rows.put(objectId, copy(this));
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A copy of every field; a field holding another row keeps only that row's objectId. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T source) {
        try {
            T copy = (T) newInstance(source.getClass());
            for (Class<?> c = source.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object value = f.get(source);
                    if (value instanceof BmobObject) {
                        BmobObject pointer = (BmobObject) newInstance(value.getClass());
                        pointer.objectId = ((BmobObject) value).objectId;
                        value = pointer;
                    }
                    f.set(copy, value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
