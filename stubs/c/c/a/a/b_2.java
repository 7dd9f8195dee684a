// Stand-in for Play billing's client base class (shortened name c.c.a.a.b_2).
package c.c.a.a;

import java.util.List;

public abstract class b_2 {

    /** Queries the details of the given products of a type ("subs"); the answer reaches the listener on the main thread. */
    public abstract void a(String skuType, List<String> skus, u listener);
}
