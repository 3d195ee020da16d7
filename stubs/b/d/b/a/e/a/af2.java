// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

public class af2 {
    public af2(we2 manager) {
    }
}
