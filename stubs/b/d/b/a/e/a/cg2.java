// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

public class cg2<T> {
    final T value;

    public cg2(T value) {
        this.value = value;
    }
}
