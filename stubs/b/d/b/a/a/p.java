// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

public class p {
    public static class a_2 {
        public p a() {
            return new p();
        }
    }
}
