/*
 * Replacement of the backend SDK's query (see BmobObject): the rows of the listener's bean class,
 * filtered, ordered, paged and with pointers included.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BmobQuery<T> {
    private int limit = 10;
    private int skip;
    private String order;
    private final List<String> includes = new ArrayList<>();
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    /** A field name, or "-" and a field name for the descending order. */
    public void order(String order) {
        this.order = order;
    }

    public void include(String key) {
        includes.add(key);
    }

    public void addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        final List<T> found = new ArrayList<>();
        BmobException error = null;
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            List<BmobObject> matching = new ArrayList<>();
            // The stub reads the rows held in this process instead of querying the server. The
            // listener must be a subclass with a concrete type argument, or the cast fails and
            // error 9015 is reported.
            for (BmobObject row : BmobObject.rows.values()) {
                if (row.getClass() == type && matches(row)) {
                    matching.add(row);
                }
            }
            sort(matching);
            for (int i = skip; i < matching.size() && i < skip + limit; i++) {
                T result = (T) BmobObject.copy(matching.get(i));
                for (String key : includes) {
                    Field f = BmobObject.field(type, key);
                    BmobObject pointer = (BmobObject) f.get(result);
                    if (pointer != null && BmobObject.rows.containsKey(pointer.getObjectId())) {
                        f.set(result, BmobObject.copy(BmobObject.rows.get(pointer.getObjectId())));
                    }
                }
                found.add(result);
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            error = new BmobException(9015, e.toString());
        }
        final BmobException e = error;
        BmobObject.post(new Runnable() {
            @Override
            public void run() {
                listener.done(e == null ? found : null, e);
            }
        });
    }

    private boolean matches(BmobObject row) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
            Object value = BmobObject.field(row.getClass(), entry.getKey()).get(row);
            Object wanted = entry.getValue();
            if (wanted instanceof BmobObject) {
                wanted = ((BmobObject) wanted).getObjectId();
                value = value == null ? null : ((BmobObject) value).getObjectId();
            }
            if (!Objects.equals(value, wanted)) {
                return false;
            }
        }
        return true;
    }

    private void sort(List<BmobObject> matching) throws ReflectiveOperationException {
        if (order == null || matching.isEmpty()) {
            return;
        }
        final boolean descending = order.startsWith("-");
        // Only one field, with an optional leading "-", is taken here. The real SDK also accepts
        // several comma-separated keys, which in this stub name no field and end in error 9015.
        final Field f = BmobObject.field(matching.get(0).getClass(), descending ? order.substring(1) : order);
        Collections.sort(matching, new Comparator<BmobObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(BmobObject a, BmobObject b) {
                try {
                    Comparable<Object> x = (Comparable<Object>) f.get(a);
                    Object y = f.get(b);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    if (c == 0) {
                        c = Long.compare(a.getSequence(), b.getSequence());
                    }
                    return descending ? -c : c;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
