// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a.r;

import b.d.b.a.a.o;

public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract o h();

    public interface a_2 {
        void a(j ad);
    }
}
