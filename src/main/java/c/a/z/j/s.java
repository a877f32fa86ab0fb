package c.a.z.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

public final class s<T> extends AtomicInteger implements List<T>, RandomAccess {

	final ArrayList<T> b = new ArrayList<T>();

    @Override
    public void add(int index, T element) {
        b.add(index, element);
        lazySet(b.size());
    }

    @Override
    public boolean add(T element) {
        boolean result = b.add(element);
        lazySet(b.size());
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean result = b.addAll(index, collection);
        lazySet(b.size());
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean result = b.addAll(collection);
        lazySet(b.size());
        return result;
    }

    @Override
    public void clear() {
        b.clear();
        lazySet(0);
    }

    @Override
    public boolean contains(Object o) {
        return b.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return b.containsAll(collection);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof s) {
            return b.equals(((s<?>)o).b);
        }
    	return b.equals(o);
    }

    @Override
    public T get(int index) {
        return b.get(index);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return b.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return get() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return b.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return b.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return b.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return b.listIterator(index);
    }

    @Override
    public T remove(int index) {
        T t = b.remove(index);
        lazySet(b.size());
        return t;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = b.remove(o);
        lazySet(b.size());
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = b.removeAll(collection);
        lazySet(b.size());
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean result = b.retainAll(collection);
        lazySet(b.size());
        return result;
    }

    @Override
    public T set(int index, T element) {
        T t = b.set(index, element);
        return t;
    }

    @Override
    public int size() {
        return get();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return b.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return b.toArray();
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return b.toArray(array);
    }

    @Override
    public String toString() {
        return b.toString();
    }

}
