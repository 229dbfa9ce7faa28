/*
 * Stand-in for the host program's ClassUtils: instance checks against several types.
 */
package com.ur.lang;

public class ClassUtils {

    public static boolean isInstanceOfAny(Object object, Class<?>... types) {
        for (Class<?> type : types) {
            if (type.isInstance(object)) {
                return true;
            }
        }
        return false;
    }
}
