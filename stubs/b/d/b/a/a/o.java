// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

public abstract class o {
    public abstract boolean a();

    public abstract void b(a_2 callbacks);

    public interface a_2 {
        void a();
    }
}
