// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import b.d.b.a.a.m;

public class qf2 {
    public qf2(m configuration) {
    }
}
