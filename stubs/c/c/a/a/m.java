// Stand-in for Play billing's BillingFlowParams (shortened name c.c.a.a.m): what to buy; the other fields stay unset unless set directly.
package c.c.a.a;

public class m {

    public t a;
    /** Old sku to replace. */
    public String b;
    /** Old sku's purchase token. */
    public String c;
    /** Account id. */
    public String d;
    /** VR purchase flow. */
    public boolean e;
    /** Proration mode. */
    public int f;
    /** Developer id. */
    public String g;

    public m(t skuDetails) {
        a = skuDetails;
    }

    public String a() {
        return d;
    }

    public String b() {
        return g;
    }

    public String c() {
        return c;
    }

    public int d() {
        return f;
    }

    public boolean e() {
        return e;
    }
}
