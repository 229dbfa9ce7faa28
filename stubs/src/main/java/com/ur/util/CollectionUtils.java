/*
 * Stand-in for the host program's CollectionUtils: filters collections and arrays.
 */
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static <T> List<T> filter(Collection<T> items, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T> List<T> filter(T[] items, Predicate<? super T> predicate) {
        return filter(Arrays.asList(items), predicate);
    }
}
