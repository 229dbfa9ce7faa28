/*
 * Stand-in for the host program's Consumer: receives the values of a Recipe.
 */
package com.ur.lang.react;

public interface Consumer<T> {

    void accept(T value);
}
