/*
 * Keeps an ArrayList and mirrors its size in the inherited AtomicInteger value, so that size() and
 * isEmpty() read a volatile int instead of the list. Every call that changes the element count
 * first changes the list, then writes the list's new size with lazySet. Queries, iteration,
 * sub-lists and toString are passed straight to the wrapped list. equals and hashCode also follow
 * the list, so the AtomicInteger identity never decides them.
 */
package c.a.z.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The class's own int value is the element count as of the last mutating call here; get() on it is
 * what size() returns.
 */
public final class VolatileSizeArrayList<T> extends AtomicInteger implements List<T>, RandomAccess {

	/**
	 * The wrapped list holds the elements; every List method here either reads it directly or
	 * changes it and then republishes its size.
	 */
	final ArrayList<T> list = new ArrayList<T>();

    @Override
    public void add(int index, T element) {
        list.add(index, element);
        // The size is read after the list change so the counter never runs ahead of the elements;
        // lazySet is an ordered write, cheaper than set.
        lazySet(list.size());
    }

    @Override
    public boolean add(T element) {
        boolean result = list.add(element);
        lazySet(list.size());
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean result = list.addAll(index, collection);
        lazySet(list.size());
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean result = list.addAll(collection);
        lazySet(list.size());
        return result;
    }

    @Override
    public void clear() {
        list.clear();
        // A clear always leaves zero elements, so zero is written without asking the list.
        lazySet(0);
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return list.containsAll(collection);
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers compare by their inner lists; any other List goes to ArrayList.equals,
        // which compares element by element in order.
        if (o instanceof VolatileSizeArrayList) {
            return list.equals(((VolatileSizeArrayList<?>)o).list);
        }
    	return list.equals(o);
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        // Reads the counter, not the list, so it agrees with size().
        return get() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public T remove(int index) {
        T t = list.remove(index);
        lazySet(list.size());
        return t;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = list.remove(o);
        lazySet(list.size());
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = list.removeAll(collection);
        lazySet(list.size());
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean result = list.retainAll(collection);
        lazySet(list.size());
        return result;
    }

    @Override
    public T set(int index, T element) {
        // Replacing an element keeps the count, so no lazySet is needed here.
        T t = list.set(index, element);
        return t;
    }

    @Override
    public int size() {
        // The value last written by lazySet, e.g. 3 after add, add, add on an empty list.
        return get();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return list.toArray(array);
    }

    @Override
    public String toString() {
        return list.toString();
    }

}
