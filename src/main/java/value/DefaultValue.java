/*
 * Wraps BehaviorSubject.createDefault, so a new subscriber first receives the latest value, which
 * starts as the one given.
 */
package value;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Subjects that start with a value.
 */
public final class DefaultValue {

    public static <T> BehaviorSubject<T> create(T value) {
        return BehaviorSubject.createDefault(value);
    }
}
