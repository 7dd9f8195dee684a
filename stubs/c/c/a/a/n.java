// Stand-in for Play billing's BillingResult (shortened name c.c.a.a.n): response code and debug message.
package c.c.a.a;

public class n {

    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b;

        public n a() {
            n result = new n();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
