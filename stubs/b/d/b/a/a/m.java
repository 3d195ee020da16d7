// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

public class m {
    public int a = -1;
    public int b = -1;
}
