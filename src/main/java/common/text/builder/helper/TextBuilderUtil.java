package common.text.builder.helper;

/**
 * String building used by the calculator keys.
 */
public class TextBuilderUtil {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends both parts to the builder and returns its whole text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
