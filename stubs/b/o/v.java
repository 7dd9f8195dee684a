// Stand-in for ViewModelProvider (shortened name b.o.v): one view model per owner and class, made with its no-arg constructor.
package b.o;

import java.util.HashMap;

public class v {
    final HashMap<Class<?>, Object> models;

    public v(j_2 owner) {
        models = owner.d().models;
    }

    public <T> T a(Class<T> modelClass) {
        Object model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
