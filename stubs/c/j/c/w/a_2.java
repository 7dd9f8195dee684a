// Stand-in for Gson's TypeToken (shortened name c.j.c.w.a_2): captures the subclass's type argument.
package c.j.c.w;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    /** The captured type, e.g. List<?> for ListTypeToken; usable with Gson.fromJson(json, type). */
    public final Type b;

    protected a_2() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
