// Stand-in for Firebase remote config's settings setter (shortened name c.j.b.w.e_2): applies the settings when called.
package c.j.b.w;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final f_2 config;
    private final l_2 settings;

    public e_2(f_2 config, l_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.c = settings;
        return null;
    }
}
