// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

public abstract class b_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void m() {
    }
}
