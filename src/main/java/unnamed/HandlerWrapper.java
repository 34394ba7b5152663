package unnamed;

/**
 * Holds a value that may be absent.
 */
public final class HandlerWrapper<T> {
    private static final HandlerWrapper<?> EMPTY = new HandlerWrapper<>(null);

    private final T value;

    private HandlerWrapper(T value) {
        this.value = value;
    }

    public static <T> HandlerWrapper<T> of(T value) {
        return value == null ? empty() : new HandlerWrapper<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> HandlerWrapper<T> empty() {
        return (HandlerWrapper<T>) EMPTY;
    }

    public void ifPresent(PermissionCallback<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public T getOrDefault(T other) {
        return value != null ? value : other;
    }
}
