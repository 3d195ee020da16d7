// Stand-in for the ads SDK (not the real library): loads no ad.
package a.b.k;

public final class s {
    private s() {
    }

    public static <T> T r(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
