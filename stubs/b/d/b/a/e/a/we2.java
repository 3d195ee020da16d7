// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import b.d.b.a.a.m;

public class we2 {
    public static final Object f = new Object();
    private static final we2 INSTANCE = new we2();

    public rd2 a_5;
    public m c = new m();
    public af2 d_3;

    public static we2 b() {
        return INSTANCE;
    }

    public String a() {
        return "";
    }
}
