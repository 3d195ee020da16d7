// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import b.d.b.a.a.r.c;

public class b1 {
    public b1(c options) {
    }
}
