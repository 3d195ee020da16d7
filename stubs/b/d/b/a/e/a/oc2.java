// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

public class oc2 {
    public static final oc2 j = new oc2();

    public final dc2 b_4 = new dc2();
    public final a_2 f = new a_2();

    public static class a_2 {
        public <T> T a(cg2<T> flag) {
            return flag.value;
        }
    }
}
