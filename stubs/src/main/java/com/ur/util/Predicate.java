/*
 * Stand-in for the host program's Predicate: a test on one item, used to filter collections.
 */
package com.ur.util;

public interface Predicate<T> {

    boolean test(T item);

    class Not<T> implements Predicate<T> {

        private final Predicate<T> predicate;

        public Not(Predicate<T> predicate) {
            this.predicate = predicate;
        }

        @Override
        public boolean test(T item) {
            return !predicate.test(item);
        }
    }

    class ByType<T> implements Predicate<T> {

        private final Class<?> type;

        public ByType(Class<?> type) {
            this.type = type;
        }

        @Override
        public boolean test(T item) {
            return type.isInstance(item);
        }
    }
}
