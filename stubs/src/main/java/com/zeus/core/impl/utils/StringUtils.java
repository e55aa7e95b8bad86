package com.zeus.core.impl.utils;

/**
 * Stand-in for the Zeus SDK's string helper.
 */
public class StringUtils {

    /**
     * True when the array holds a string equal to value; false for a null array or value.
     */
    public static boolean contain(String[] array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (String item : array) {
            if (value.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
