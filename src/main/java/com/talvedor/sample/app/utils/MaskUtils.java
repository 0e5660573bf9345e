/*
 * Masks the middle of a contact string for display.
 */
package com.talvedor.sample.app.utils;

/**
 * 联系方式打码
 */
public class MaskUtils {

    /**
     * Keeps the first {@code start} and the last {@code end} characters and puts a '*' for each one
     * between them; a value with nothing between them is returned as it is.
     */
    public static String mask(String value, int start, int end) {
        // Null and strings no longer than start plus end are returned unchanged. Example:
        // mask("abcdefgh", 2, 2) yields "ab****gh".
        if (value == null || value.length() <= start + end) {
            return value;
        }
        StringBuilder masked = new StringBuilder(value.substring(0, start));
        for (int i = start; i < value.length() - end; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - end)).toString();
    }
}
