package unnamed;

public interface IForegroundMonitor {

    void addListener(ForegroundListener listener);

    void removeListener(ForegroundListener listener);
}
