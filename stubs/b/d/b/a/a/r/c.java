// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a.r;

import b.d.b.a.a.p;

public class c {
    public static class a_2 {
        public p e;

        public c a() {
            return new c();
        }
    }
}
