/*
 * Text checks for form input: blank text, and a quantity made only of zeros.
 */
package com.al.serviceappqa.utils;

public class ValidationUtils {

    // true for null, empty or blank text
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    // true for a quantity of zeros only, with or without a decimal point ("0", "00", "0.0", ".0")
    public static boolean isZero(String text) {
        // Throws on null, unlike isEmpty.
        return text.trim().matches("0+\\.?0*|\\.0+");
    }
}
