// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import b.d.b.a.a.b_2;

public class pb2 {
    public final b_2 a;

    public pb2(b_2 listener) {
        this.a = listener;
    }
}
