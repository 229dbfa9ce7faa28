/*
 * Stand-in for the host program's Recipe: a stream of values the host pushes to the module.
 */
package com.ur.lang.react;

public interface Recipe<T> {

    Recipe<T> executeOnUIThread();

    <R> Recipe<R> map(Function<? super T, ? extends R> function);

    Recipe<T> distinctUntilChanged();

    void forEach(Consumer<? super T> consumer);
}
