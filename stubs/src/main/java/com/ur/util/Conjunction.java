/*
 * Stand-in for the host program's Conjunction: true when all its predicates are true.
 */
package com.ur.util;

import java.util.Arrays;
import java.util.List;

public class Conjunction<T> implements Predicate<T> {

    private final List<Predicate<? super T>> predicates;

    @SafeVarargs
    public Conjunction(Predicate<? super T>... predicates) {
        this.predicates = Arrays.asList(predicates);
    }

    @Override
    public boolean test(T item) {
        for (Predicate<? super T> predicate : predicates) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }
}
