/*
 * Holds a PermissionCallback and a map; running it passes the map, wrapped by HandlerWrapper.of,
 * to the callback's accept.
 */
package unnamed;

import java.util.Map;

public final class ConsumeMapTask implements Runnable {
    public final PermissionCallback consumer;
    public final Map args;
    @Override
    public final void run() {
        consumer.accept(HandlerWrapper.of(this.args));
    }
    public ConsumeMapTask(final PermissionCallback consumer, final Map map) {
        this.consumer = consumer;
        this.args = map;
    }
}
