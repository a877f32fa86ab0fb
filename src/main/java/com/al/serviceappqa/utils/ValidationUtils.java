package com.al.serviceappqa.utils;

public class ValidationUtils {

    // true for null, empty or blank text
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
