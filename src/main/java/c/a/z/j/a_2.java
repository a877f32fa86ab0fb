package c.a.z.j;

import io.reactivex.internal.util.NotificationLite;

public class a_2<T> {

    // first chunk; its last slot links to the next chunk
    final Object[] b;

    // number of elements per chunk
    final int a;

    // chunk that receives new elements
    Object[] c_4;

    // elements used in the current tail chunk
    int d;

    public a_2(int chunkSize) {
        this.a = chunkSize;
        Object[] o = new Object[chunkSize + 1];
        this.b = o;
        this.c_4 = o;
    }

    @SuppressWarnings("unchecked")
    public void a(a_3<? super T> consumer) {
        Object[] chunk = b;
        final int chunkSize = this.a;

        while (chunk != null) {
            for (int i = 0; i < chunkSize; i++) {

                Object o = chunk[i];

                if (o == null) {
                    break;
                }

                // a match ends the walk: no later element or chunk is visited
                if (consumer.test((T) o)) {
                    return;
                }
            }
            chunk = (Object[])chunk[chunkSize];
        }
    }

    public void a(T e) {
        int s = d;
        final int chunkSize = this.a;
        if (s == chunkSize) {
            Object[] next = new Object[chunkSize + 1];
            c_4[chunkSize] = next;
            c_4 = next;
            s = 0;
        }
        c_4[s] = e;
        d = s + 1;
    }

    @SuppressWarnings("unchecked")
    public <U> boolean a(io.reactivex.Observer<? super U> child) {
        Object[] chunk = b;
        final int chunkSize = this.a;

        while (chunk != null) {
            for (int i = 0; i < chunkSize; i++) {
                Object o = chunk[i];

                if (o == null) {
                    break;
                }

                if (NotificationLite.acceptFull(o, child)) {
                    return true;
                }
            }

            chunk = (Object[])chunk[chunkSize];
        }
        return false;
    }

    /** Only access index zero! */
    public void b(T item) {
        b[0] = item;
    }

    public interface a_3<T> extends io.reactivex.functions.Predicate<T> {

        @Override
        boolean test(T o);
    }
}
