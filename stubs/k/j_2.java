// Stand-in for Retrofit's Converter (shortened name k.j_2): its Factory is retrofit2.Converter.Factory.
package k;

import retrofit2.Converter;

public interface j_2 {
    abstract class a_2 extends Converter.Factory {
    }
}
