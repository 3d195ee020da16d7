// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import b.d.b.a.a.r.j;

public class v3 {
    public v3(j.a_2 listener) {
    }
}
