/*
 * Stores elements in fixed-size arrays linked through an extra last slot, so adding never copies
 * earlier elements. add fills the tail chunk and links a new one once it is full. forEachWhile and
 * accept walk from the head and stop at the first null slot, which marks the end. accept replays
 * stored NotificationLite values into an Observer.
 */
package c.a.z.j;

import io.reactivex.internal.util.NotificationLite;

public class AppendOnlyLinkedArrayList<T> {

    // first chunk; its last slot links to the next chunk
    final Object[] head;

    // number of elements per chunk
    final int capacity;

    // chunk that receives new elements
    Object[] tail;

    // elements used in the current tail chunk
    int offset;

    public AppendOnlyLinkedArrayList(int chunkSize) {
        this.capacity = chunkSize;
        // One extra slot holds the link. With chunkSize 4, each array has 5 slots: indexes 0 to 3
        // hold elements and index 4 points to the next chunk.
        Object[] o = new Object[chunkSize + 1];
        this.head = o;
        this.tail = o;
    }

    @SuppressWarnings("unchecked")
    public void forEachWhile(NonThrowingPredicate<? super T> consumer) {
        Object[] chunk = head;
        final int chunkSize = this.capacity;

        while (chunk != null) {
            for (int i = 0; i < chunkSize; i++) {

                Object o = chunk[i];

                // Because null ends the walk, a stored null would hide every element added after
                // it.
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

    public void add(T e) {
        int s = offset;
        final int chunkSize = this.capacity;
        // With chunkSize 2, the third add finds offset 2, links a new chunk through tail[2],
        // stores the element at index 0 and leaves offset at 1.
        if (s == chunkSize) {
            Object[] next = new Object[chunkSize + 1];
            tail[chunkSize] = next;
            tail = next;
            s = 0;
        }
        tail[s] = e;
        offset = s + 1;
    }

    @SuppressWarnings("unchecked")
    public <U> boolean accept(io.reactivex.Observer<? super U> child) {
        Object[] chunk = head;
        final int chunkSize = this.capacity;

        while (chunk != null) {
            for (int i = 0; i < chunkSize; i++) {
                Object o = chunk[i];

                if (o == null) {
                    break;
                }

                // acceptFull returns true on a completion or error notification, so true means the
                // replay reached a terminal event.
                if (NotificationLite.acceptFull(o, child)) {
                    return true;
                }
            }

            chunk = (Object[])chunk[chunkSize];
        }
        return false;
    }

    /** Only access index zero! */
    public void setFirst(T item) {
        // Overwrites slot 0 of the head chunk without touching offset, so it replaces the first
        // element rather than adding one.
        head[0] = item;
    }

    /**
     * Narrows the io.reactivex Predicate's test so it throws no checked exception, letting
     * forEachWhile call it without a try block.
     */
    public interface NonThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {

        @Override
        boolean test(T o);
    }
}
