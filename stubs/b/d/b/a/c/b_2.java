// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.c;

public class b_2<T> {
    private final T value;

    public b_2(T value) {
        this.value = value;
    }
}
