package unnamed;

public final class DefaultInstanceHolder implements ConfigProvider {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();

    private DefaultInstanceHolder() {
        // EMPTY
    }

}
