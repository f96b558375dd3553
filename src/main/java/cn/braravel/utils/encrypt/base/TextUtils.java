/*
 * Returns true for null or zero-length text; whitespace counts as content.
 */
package cn.braravel.utils.encrypt.base;

public class TextUtils {
    public static boolean isEmpty(final String text) {
        return text == null || text.isEmpty();
    }
}
