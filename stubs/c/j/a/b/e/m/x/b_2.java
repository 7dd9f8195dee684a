// Stand-in for Play services' small utilities and Tasks helpers (shortened name c.j.a.b.e.m.x.b_2).
package c.j.a.b.e.m.x;

import c.j.a.b.n.h_2;
import c.j.a.b.n.i_2;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class b_2 {

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // deletes a file, or a directory with all it holds
    public static void a(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        file.delete();
    }

    // Tasks.call
    public static <T> h_2<T> a(Executor executor, Callable<T> callable) {
        // No null check is made on the executor or the callable here, unlike Play services'
        // Tasks.call, which rejects a null for either.
        i_2<T> source = new i_2<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.a;
    }

    // Tasks.forException
    public static <T> h_2<T> a(Exception e) {
        i_2<T> source = new i_2<>();
        source.setException(e);
        return source.a;
    }

    // Tasks.forResult
    public static <T> h_2<T> b(T result) {
        i_2<T> source = new i_2<>();
        source.setResult(result);
        return source.a;
    }
}
