// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import java.util.List;

import b.d.b.a.a.r.j;

public abstract class o3 extends j {
    public List<o1> b_4;
    public o1 c;
}
