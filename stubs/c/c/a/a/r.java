// Stand-in for Play billing's purchase history listener (shortened name c.c.a.a.r).
package c.c.a.a;

import java.util.List;

public interface r {

    void c(n billingResult, List<q> records);
}
