/*
 * Runnable that passes HandlerWrapper.empty() to the stored PermissionCallback when it runs.
 */
package unnamed;

public final class ValueConsumerTask implements Runnable {

    public final PermissionCallback consumer;


    @Override
    public final void run() {
        this.consumer.accept(HandlerWrapper.empty());
    }


    public ValueConsumerTask(PermissionCallback consumer) {
        this.consumer = consumer;
    }
}
