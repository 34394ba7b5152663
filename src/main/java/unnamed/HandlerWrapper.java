package unnamed;

/**
 * 可能为空的值的包装
 */
public final class HandlerWrapper<T> {

    private static final HandlerWrapper<?> EMPTY = new HandlerWrapper<>(null);

    private final T value;

    private HandlerWrapper(T value) {
        this.value = value;
    }

    public static <T> HandlerWrapper<T> empty() {
        @SuppressWarnings("unchecked")
        HandlerWrapper<T> empty = (HandlerWrapper<T>) EMPTY;
        return empty;
    }

    /**
     * 包装一个可能为空的值
     */
    public static <T> HandlerWrapper<T> of(T value) {
        return wrap(value);
    }

    /**
     * 包装一个可能为空的值
     */
    public static <T> HandlerWrapper<T> wrap(T value) {
        return value == null ? empty() : new HandlerWrapper<>(value);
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
