// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

public class d {
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
