/*
 * A single enum constant serves as both a Callable and a Function, and each call returns a new
 * empty ArrayList. The unchecked casts in asCallable and asFunction hold because every list starts
 * empty.
 */
package c.a.z.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum ArrayListSupplier implements Callable<List<Object>>, io.reactivex.functions.Function<Object, List<Object>> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        return (Callable)INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T, O> io.reactivex.functions.Function<O, List<T>> asFunction() {
        return (io.reactivex.functions.Function)INSTANCE;
    }

    @Override
    public List<Object> apply(Object t) throws Exception {
        // The input value is not read, so the Function form gives a fresh list for every input.
        return new ArrayList<Object>();
    }

    @Override
    public List<Object> call() throws Exception {
        return new ArrayList<Object>();
    }
}
