package unnamed;

/**
 * 通知网页的事件：what 为监听 id，data 为内容
 */
public class WebNotifyEvent {

    private final int what;

    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
