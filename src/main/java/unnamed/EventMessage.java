package unnamed;

/**
 * 通过 EventBus 转发给网页的消息
 */
public class EventMessage {

    private final int what;

    private final StringPair data;

    public EventMessage(int what, StringPair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public StringPair getData() {
        return data;
    }
}
