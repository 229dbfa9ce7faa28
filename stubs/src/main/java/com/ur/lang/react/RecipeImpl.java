/*
 * Stand-in for the host program's Recipe implementation: a small push stream. The host pushes
 * values with push; forEach registers a consumer and hands it the latest value, if any. The
 * derived recipes map the values, drop repeated ones or deliver them on the Swing thread.
 */
package com.ur.lang.react;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

public class RecipeImpl<T> implements Recipe<T> {

    private final List<Consumer<? super T>> consumers = new CopyOnWriteArrayList<Consumer<? super T>>();
    private T latest;
    private boolean hasValue;

    public synchronized void push(T value) {
        latest = value;
        hasValue = true;
        for (Consumer<? super T> consumer : consumers) {
            consumer.accept(value);
        }
    }

    @Override
    public synchronized void forEach(Consumer<? super T> consumer) {
        consumers.add(consumer);
        if (hasValue) {
            consumer.accept(latest);
        }
    }

    @Override
    public Recipe<T> executeOnUIThread() {
        final RecipeImpl<T> result = new RecipeImpl<T>();
        forEach(value -> {
            if (SwingUtilities.isEventDispatchThread()) {
                result.push(value);
            } else {
                SwingUtilities.invokeLater(() -> result.push(value));
            }
        });
        return result;
    }

    @Override
    public <R> Recipe<R> map(final Function<? super T, ? extends R> function) {
        final RecipeImpl<R> result = new RecipeImpl<R>();
        forEach(value -> result.push(function.call(value)));
        return result;
    }

    @Override
    public Recipe<T> distinctUntilChanged() {
        final RecipeImpl<T> result = new RecipeImpl<T>();
        forEach(value -> {
            if (!result.hasValue || !Objects.deepEquals(result.latest, value)) {
                result.push(value);
            }
        });
        return result;
    }
}
