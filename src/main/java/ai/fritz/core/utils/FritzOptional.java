/*
 * A minimal optional holder. empty() hands out one shared instance, and of() wraps any value.
 * isPresent only tests for non-null, so of(null) reports no value.
 */
package ai.fritz.core.utils;

public class FritzOptional<T> {
    private static final FritzOptional<?> EMPTY = new FritzOptional<>();

    private final T value;

    private FritzOptional() { this.value = null; }

    public static <T> FritzOptional<T> empty() {
        // The shared empty instance only ever holds null, so one object can serve every type
        // parameter.
        @SuppressWarnings("unchecked")
        FritzOptional<T> t = (FritzOptional<T>) EMPTY;
        return t;
    }

    private FritzOptional(T value) {
        this.value = value;
    }

    public static <T> FritzOptional<T> of(T value) {
        return new FritzOptional<>(value);
    }

    public T get() { return value; }

    public boolean isPresent() { return value != null; }

    @Override
    public String toString() {
        return value != null
                ? String.format("FritzOptional[%s]", value)
                : "FritzOptional.empty";
    }
}
