/*
 * Stand-in for the host program's Disjunction: true when any of its predicates is true.
 */
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

public class Disjunction<T> implements Predicate<T> {

    private final List<Predicate<? super T>> predicates = new ArrayList<Predicate<? super T>>();

    public void addFilter(Predicate<? super T> predicate) {
        predicates.add(predicate);
    }

    @Override
    public boolean test(T item) {
        for (Predicate<? super T> predicate : predicates) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }
}
