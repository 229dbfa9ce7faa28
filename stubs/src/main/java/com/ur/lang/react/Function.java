/*
 * Stand-in for the host program's Function: maps the values of a Recipe.
 */
package com.ur.lang.react;

public interface Function<T, R> {

    R call(T value);
}
